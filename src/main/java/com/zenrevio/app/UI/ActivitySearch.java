/*
 * Shows search results as a three-column grid. onCreate reads the query from the "search" extra,
 * appends it URL-encoded to AppConfig.searchUrl and starts SearchTask, but only when
 * ApiUtils.isOnline reports a connection. SearchTask fetches the response off the main thread. It
 * then parses the "GTEMPAT" array on the main thread into ChannelItem objects, appends them to
 * movies and binds a new MovieAdapter2. setLoading swaps the progress bar with the list while the
 * request runs; when offline no task starts, so this code changes neither view.
 */
package com.zenrevio.app.UI;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrevio.app.R;

import base.common.net.util.ApiUtils;
import app.movies.core.model.ChannelItem;
import com.zenrevio.app.decoration.GridSpacingDecoration2;
import app.movies.core.config.AppConfig;
import app.movies.adapter.MovieAdapter2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySearch extends AppCompatActivity {
    
    /**
     * Raw query text: shown as the screen title and, once encoded, used as the tail of the request
     * URL.
     */
    public String search;
    
    /**
     * Created once in onCreate and only ever appended to by SearchTask; nothing here clears it.
     */
    public ArrayList<ChannelItem> movies;
    public MovieAdapter2 adapter;
    public RecyclerView recyclerView;
    public LinearLayout notFoundLayout;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain lyt_not_found, progressBar and vertical_courses_list;
        // findViewById returns null for a missing id, and the calls below would then throw.
        setContentView(R.layout.activity_favorite);
        
        search = getIntent().getStringExtra("search");

        setTitle(search);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

         movies = new ArrayList<>();
notFoundLayout =findViewById(R.id.lyt_not_found);
 progressBar =findViewById(R.id.progressBar);
 recyclerView = findViewById(R.id.vertical_courses_list);
        recyclerView.setHasFixedSize(true);
        // Three items per row, with spacing added by GridSpacingDecoration2 from the item_offset
        // dimension.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        GridSpacingDecoration2 itemOffset = new GridSpacingDecoration2(this, R.dimen.item_offset);
        recyclerView.addItemDecoration(itemOffset);

        if (ApiUtils.isOnline(this)) {
            // Uri.encode percent-escapes the query, so "star wars" is sent as "star%20wars".
            new SearchTask().execute(AppConfig.searchUrl + Uri.encode(search));
        }
        
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
         // android.R.id.home is the up arrow enabled in onCreate; it acts the same as the back
         // button.
         if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Raw AsyncTask, so the parameter and result types are Object and are cast to String on each
     * side.
     */
    public class SearchTask extends AsyncTask {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the list and not-found views are
            // hidden while the request is in flight.
            setLoading(ActivitySearch.this, true);
        }

        @Override
        public Object doInBackground(Object[] sUrl) {
            // sUrl[0] is the single URL passed to execute; the fetch runs on a background thread.
            return ApiUtils.fetch((String) sUrl[0]);
        }

        @Override
        public void onPostExecute(Object r) {
            super.onPostExecute((String) r);
            setLoading(ActivitySearch.this, false);

            String result = (String) r;
            // With no response body the not-found layout is shown and no adapter is set, so the
            // list setLoading just made visible stays empty.
            if (result == null || result.length() == 0) {
                notFoundLayout.setVisibility(View.VISIBLE);

            } else {

                try {
                    JSONObject mainJson = new JSONObject(result);
                    // getJSONArray throws JSONException when the key is missing; the catch below
                    // then leaves movies empty for this request.
                    JSONArray jsonArray = mainJson.getJSONArray("GTEMPAT");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject objJson = jsonArray.getJSONObject(i);
                        ChannelItem objItem = new ChannelItem();

                        // Every field uses getInt or getString, which throw when a key is absent.
                        // One item missing any key therefore ends the loop there, and items parsed
                        // before it are kept.
                        objItem.id = objJson.getInt("id");
                        objItem.title = objJson.getString("channel_title");
                        objItem.quality = objJson.getString("channel_quality");
                        objItem.image = objJson.getString("channel_thumbnail");
                        objItem.url = objJson.getString("channel_url");
                        objItem.subtitle = objJson.getString("channel_subtitle");
                        objItem.description = objJson.getString("channel_desc");
                        objItem.trailer = objJson.getString("channel_trailer");
                        objItem.year = objJson.getString("year");
                        objItem.embedUrl = objJson.getString("channel_urlembed");
                        objItem.imdbRating = objJson.getString("imdbrating");
                        objItem.rated = objJson.getString("rated");
                        objItem.runtime = objJson.getString("runtime");
                        objItem.director = objJson.getString("director");
                        objItem.actors = objJson.getString("stars");
                        objItem.writer = objJson.getString("writer");
                        objItem.country = objJson.getString("country");
                        objItem.genre = objJson.getString("category_name");
                        objItem.catId = objJson.getString("cat_id");
                        movies.add(objItem);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the try so that the results parsed before a JSON failure are still
                // shown.
                adapter = new MovieAdapter2(ActivitySearch.this, movies);
                recyclerView.setAdapter(adapter);
                int count = adapter.getItemCount();
                
                // The not-found layout shows only when nothing was parsed, for example an empty
                // "GTEMPAT" array or a failure on its first item.
                notFoundLayout.setVisibility(count == 0  ? View.VISIBLE : View.GONE);

            }
        }
    }
     /**
      * loading=true hides both the list and the not-found layout. loading=false shows the list but
      * leaves not-found alone, because onPostExecute sets it from the result.
      */
     public static void setLoading(ActivitySearch activity, boolean loading) {
        if (loading) {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.recyclerView.setVisibility(View.GONE);
            activity.notFoundLayout.setVisibility(View.GONE);
        } else {
            activity.progressBar.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.VISIBLE);
        }
        
    }
}
