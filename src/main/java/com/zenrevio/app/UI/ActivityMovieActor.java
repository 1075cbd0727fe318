/*
 * Lists the movies of one actor whose name arrives in the "get_actor_movies" extra. onCreate sets
 * up a three-column grid and, only when ApiUtils.isOnline reports a connection, starts
 * LoadActorMoviesTask with AppConfig.actorUrl followed by the name. The task fetches the text off
 * the main thread, then on the main thread parses the "GTEMPAT" array into ChannelItem objects,
 * appends them to movies and binds a fresh MovieAdapter2. setLoadingState switches between the
 * progress bar and the grid around the request, and onPostExecute decides whether the
 * lyt_not_found panel shows. Offline, no request is made and the views are left as the layout
 * defines them.
 */
package com.zenrevio.app.UI;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrevio.app.R;

import base.common.net.util.ApiUtils;
import app.movies.adapter.MovieAdapter2;
import app.movies.core.model.ChannelItem;
import com.zenrevio.app.decoration.GridSpacingDecoration2;
import app.movies.core.config.AppConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMovieActor extends AppCompatActivity {
    public LinearLayout emptyLayout;
    public ProgressBar progressBar;
    public RecyclerView moviesList;
    /**
     * Created once in onCreate; every parsed item is appended here, and the adapter built in
     * onPostExecute reads this list.
     */
    public ArrayList<ChannelItem> movies;
    public MovieAdapter2 adapter;
    public String actorName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        // intent actor
        Intent intent = getIntent();
        // A missing extra yields null, which string concatenation turns into the title "null
        // Movies" and a URL ending in "null".
        actorName = intent.getStringExtra("get_actor_movies");

        setTitle(actorName + " Movies");

        final ActionBar ab = getSupportActionBar();
        ab.setDisplayShowHomeEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);

        movies = new ArrayList<>();
        emptyLayout = findViewById(R.id.lyt_not_found);
        progressBar = findViewById(R.id.progressBar);

        moviesList = findViewById(R.id.vertical_courses_list);
        moviesList.setHasFixedSize(true);
        moviesList.setLayoutManager(new GridLayoutManager(this, 3));
        final GridSpacingDecoration2 itemDecoration = new GridSpacingDecoration2(this, R.dimen.item_offset);
        moviesList.addItemDecoration(itemDecoration);

        if (ApiUtils.isOnline(this)) {
            // The name is appended as given, with no encoding here, so a two-word name keeps its
            // space in the URL.
            new LoadActorMoviesTask().execute(AppConfig.actorUrl + actorName);
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * onPreExecute and onPostExecute run on the main thread, so they can touch views; only
     * doInBackground runs on a worker thread.
     */
    public class LoadActorMoviesTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            setLoadingState(true);
        }

        @Override
        public String doInBackground(String... params) {
            // Whatever fetch returns, including null or an empty string, is handed to
            // onPostExecute unchanged.
            return ApiUtils.fetch(params[0]);
        }

        @Override
        public void onPostExecute(String json) {
            super.onPostExecute(json);
            setLoadingState(false);

            // A null or empty body skips parsing and shows the not-found panel directly.
            if ((json != null && json.length() != 0)) {
                try {

                    JSONObject jsonRootObject = new JSONObject(json);
                    JSONArray jsonArray = jsonRootObject.getJSONArray("GTEMPAT");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        ChannelItem objItem = new ChannelItem();

                        // Every field is read with a throwing getter, so an entry missing any key,
                        // or with a non-numeric id, ends the loop at that entry while the items
                        // added before it are kept. Example: if the third of five entries lacks
                        // "writer", two movies are shown.
                        objItem.id = jsonObject.getInt("id");
                        objItem.title = jsonObject.getString("channel_title");
                        objItem.quality = jsonObject.getString("channel_quality");
                        objItem.image = jsonObject.getString("channel_thumbnail");
                        objItem.url = jsonObject.getString("channel_url");
                        objItem.subtitle = jsonObject.getString("channel_subtitle");
                        objItem.description = jsonObject.getString("channel_desc");
                        objItem.trailer = jsonObject.getString("channel_trailer");
                        objItem.year = jsonObject.getString("year");
                        objItem.imdbRating = jsonObject.getString("imdbrating");
                        objItem.rated = jsonObject.getString("rated");
                        objItem.runtime = jsonObject.getString("runtime");
                        objItem.director = jsonObject.getString("director");
                        objItem.actors = jsonObject.getString("stars");
                        objItem.writer = jsonObject.getString("writer");
                        objItem.country = jsonObject.getString("country");
                        objItem.genre = jsonObject.getString("category_name");
                        objItem.catId = jsonObject.getString("cat_id");

                        movies.add(objItem);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after a parse failure too, so a partial list is displayed rather than
                // none.
                adapter = new MovieAdapter2(ActivityMovieActor.this, movies);
                moviesList.setAdapter(adapter);

                if (adapter.getItemCount() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }

            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Starting hides both the grid and the empty panel; finishing shows the grid but leaves the
     * empty panel hidden for onPostExecute to reveal if needed.
     */
    public void setLoadingState(boolean loading) {
        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
            moviesList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            moviesList.setVisibility(View.VISIBLE);
        }

    }
}
