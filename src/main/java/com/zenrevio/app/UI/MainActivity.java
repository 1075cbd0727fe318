/*
 * Hosts HomeFragment in main_container and routes the menu. A submitted search query starts
 * ActivitySearch with the query in the "search" extra, and the favourite, privacy and DMCA items
 * each start their own activity.
 */
package com.zenrevio.app.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.zenrevio.app.R;

import app.home.HomeFragment;

/**
 * Main screen: hosts the home feed and a menu with search, favourites, privacy and DMCA.
 */
public class MainActivity extends AppCompatActivity {

    // Ad threshold for the item click listeners; HomeFragment sets it from the feed's count_show.
    public static int showCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on a fresh start; after recreation the fragment manager restores HomeFragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, new HomeFragment())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Intent intent = new Intent(MainActivity.this, ActivitySearch.class);
                intent.putExtra("search", query);
                startActivity(intent);
                // true marks the submit as handled, so SearchView does not run its own default
                // search.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // false leaves typing to SearchView's default handling; nothing filters as the
                // text changes.
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_favourite) {
            startActivity(new Intent(this, ActivityFavorite.class));
        } else if (id == R.id.action_privacy) {
            startActivity(new Intent(this, ActivityPrivacy.class));
        } else if (id == R.id.action_dmca) {
            startActivity(new Intent(this, ActivityDMCA.class));
        } else {
            // Other items, such as home or up, go to the superclass, which returns its own handled
            // flag.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
