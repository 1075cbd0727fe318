/*
 * Shows the stored favorite movies in a three-column grid, reloading them from FavoriteStore on
 * every onResume so changes made elsewhere appear on return. onCreate sets up the store and the
 * list's layout manager and spacing, which onResume relies on, and onResume then attaches a new
 * adapter and shows the not-found layout when the list is empty. Views are found through a small
 * id-to-view cache, and the toolbar's up arrow acts like the back button.
 */
package com.zenrevio.app.UI;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrevio.app.R;

import app.movies.adapter.MovieListAdapter;
import com.zenrevio.app.ViewIds;
import com.zenrevio.app.decoration.GridSpacingDecoration2;
import app.movies.core.model.ChannelItem;
import app.movies.core.data.FavoriteStore;

import java.util.ArrayList;
import java.util.HashMap;

public final class ActivityFavorite extends AppCompatActivity {
    /**
     * Maps view ids to views and is created on first lookup.
     */
    public HashMap _$_findViewCache;
    public FavoriteStore favoriteStore;
    public  ArrayList<ChannelItem> favorites;
    public     MovieListAdapter adapter;

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // android.R.id.home is the up arrow enabled in onCreate; any other item goes to the
        // default handling.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        favorites = this.favoriteStore.getAll();
        findCachedViewById(ViewIds.progressBar).setVisibility(View.GONE);
        // A new adapter is built on each resume, so the grid always matches the store's current
        // contents.
        adapter = new MovieListAdapter(this, favorites);
        ((RecyclerView) findCachedViewById(ViewIds.vertical_courses_list)).setAdapter(adapter);
        if (adapter.getItemCount() == 0) {
            findCachedViewById(ViewIds.lyt_not_found).setVisibility(View.VISIBLE);
        } else {
            findCachedViewById(ViewIds.lyt_not_found).setVisibility(View.GONE);
        }
    }

    public View findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A stored null counts as a miss, so an id not found earlier is looked up again on the
        // next call.
        View view = (View) this._$_findViewCache.get(id);
        if (view != null) {
            return view;
        }
        View found = findViewById(id);
        this._$_findViewCache.put(id, found);
        return found;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_favorite);
        setTitle("Your Favorite Movies");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.adView);
        this.favoriteStore = new FavoriteStore(this);
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(ViewIds.vertical_courses_list);
        recyclerView.setHasFixedSize(true);
        // Three columns, separated by the R.dimen.item_offset spacing.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridSpacingDecoration2(this, R.dimen.item_offset));
    }
}
