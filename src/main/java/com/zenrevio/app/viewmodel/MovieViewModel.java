/*
 * loadMovies fetches listUrl plus the filter on a new thread, parses the JSON into Movie objects
 * and posts the outcome to the main looper, where the batch replaces the LiveData value and the
 * view hears that loading ended. showProgress runs on the calling thread, so loadMovies must be
 * called on the main thread.
 */
package com.zenrevio.app.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenrevio.app.MoviesView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.model.Movie;
import app.movies.core.config.AppConfig;
import base.common.net.util.ApiUtils;

/**
 * Loads the movie lists ("&cat_id=N", "&featured", "&latest", "&mostwatch") and hands each loaded
 * batch to the observers of getMovies().
 */
public class MovieViewModel extends ViewModel {
    private final MutableLiveData<ArrayList<Movie>> movies = new MutableLiveData<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LiveData<ArrayList<Movie>> getMovies() {
        return movies;
    }

    public void loadMovies(String filter, MoviesView view) {
        view.showProgress();
        new Thread(() -> {
            try {
                // The filter "&latest" requests baseUrl + "api?list&latest".
                ArrayList<Movie> batch = parse(ApiUtils.read(AppConfig.listUrl + filter));
                mainHandler.post(() -> {
                    // setValue needs the main thread, which the handler provides; each batch
                    // replaces the previous list instead of appending.
                    movies.setValue(batch);
                    view.hideProgress();
                    view.showContent();
                });
            } catch (Exception e) {
                // Network and parse failures both end here, and the LiveData keeps its earlier
                // value.
                mainHandler.post(() -> {
                    view.hideProgress();
                    view.showError(e);
                });
            }
        }).start();
    }

    /**
     * getString throws for a missing key, so one incomplete record fails the whole batch; it
     * converts non-string values such as numbers to text.
     */
    private static ArrayList<Movie> parse(String json) throws Exception {
        JSONArray records = new JSONObject(json).getJSONArray("GTEMPAT");
        ArrayList<Movie> batch = new ArrayList<>();
        for (int i = 0; i < records.length(); i++) {
            JSONObject record = records.getJSONObject(i);
            Movie movie = new Movie();
            movie.id = record.getString("id");
            movie.title = record.getString("channel_title");
            movie.quality = record.getString("channel_quality");
            movie.image = record.getString("channel_thumbnail");
            movie.url = record.getString("channel_url");
            movie.subtitle = record.getString("channel_subtitle");
            movie.embedUrl = record.getString("channel_urlembed");
            movie.description = record.getString("channel_desc");
            movie.trailer = record.getString("channel_trailer");
            movie.year = record.getString("year");
            // imdbrating fills rating, not imdbRating, and stars fills actors below.
            movie.rating = record.getString("imdbrating");
            movie.rated = record.getString("rated");
            movie.runtime = record.getString("runtime");
            movie.director = record.getString("director");
            movie.actors = record.getString("stars");
            movie.writer = record.getString("writer");
            movie.country = record.getString("country");
            movie.genre = record.getString("category_name");
            movie.catId = record.getString("cat_id");
            movie.download = record.getString("download");
            batch.add(movie);
        }
        return batch;
    }
}
