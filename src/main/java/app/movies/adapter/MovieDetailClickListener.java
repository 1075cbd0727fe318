/*
 * Handles a tap on a MovieAdapter card and opens either ActivityAds or ActivityDetailMovies with
 * the movie's details. The holder's image is animated into the next screen as a shared element
 * named "imageMain". All details arrive through the constructor as already extracted strings, so a
 * click never reads the adapter's list. The branch compares the static AppConfig.clickCount with
 * MainActivity.showCount: the ad path resets the counter and the detail path increments it.
 */
package app.movies.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.zenrevio.app.UI.ActivityAds;
import com.zenrevio.app.UI.ActivityDetailMovies;
import com.zenrevio.app.UI.MainActivity;

import app.movies.core.config.AppConfig;

public final class MovieDetailClickListener implements View.OnClickListener {
    public final MovieAdapter adapter;
    public final Activity activity;
    public final MovieAdapter.MovieViewHolder holder;
    /**
     * These values are fixed when the listener is built. A null one is passed on as the text
     * "null" because every put wraps it in String.valueOf.
     */
    public final String id, title, quality, year, image, rated;
    public final String director, writer, actors, imdbRating;
    public final String runtime, embedUrl, url, subtitle;
    public final String genre, trailer, country, description;
    public final String download, catId;

    public MovieDetailClickListener(MovieAdapter adapter, Activity activity,
                                     MovieAdapter.MovieViewHolder holder,
                                     String id, String title, String quality, String year, String image,
                                     String rated, String director, String writer, String actors,
                                     String imdbRating, String runtime, String embedUrl, String url,
                                     String subtitle, String genre, String trailer, String country,
                                     String description, String download, String catId) {
        this.adapter = adapter;
        this.activity = activity;
        this.holder = holder;
        this.id = id;
        this.title = title;
        this.quality = quality;
        this.year = year;
        this.image = image;
        this.rated = rated;
        this.director = director;
        this.writer = writer;
        this.actors = actors;
        this.imdbRating = imdbRating;
        this.runtime = runtime;
        this.embedUrl = embedUrl;
        this.url = url;
        this.subtitle = subtitle;
        this.genre = genre;
        this.trailer = trailer;
        this.country = country;
        this.description = description;
        this.download = download;
        this.catId = catId;
    }

    @Override
    public final void onClick(View view) {
        // The transition options are built before the branch so both targets get the same
        // shared-element animation. The target view must use the transition name "imageMain" for
        // the image to be matched. The options come from this.activity, while the launch below
        // uses the adapter's context.
        ActivityOptionsCompat activityOptions = ActivityOptionsCompat
            .makeSceneTransitionAnimation(this.activity, this.holder.image, "imageMain");

        // Once the click counter reaches the limit, go through the ad screen and reset the counter
        if (AppConfig.clickCount >= MainActivity.showCount) {
            // Both branches send the same 20 keys, in a different order, which does not matter for
            // extras. Unlike HomeSliderAdapter, no duplicate "Embed" key is added.
            Intent intent = new Intent(this.adapter.context, ActivityAds.class);
            intent.putExtra("Id", String.valueOf(this.id));
            intent.putExtra("Title", String.valueOf(this.title));
            intent.putExtra("Quality", String.valueOf(this.quality));
            intent.putExtra("Year", String.valueOf(this.year));
            intent.putExtra("Image", String.valueOf(this.image));
            intent.putExtra("Rated", String.valueOf(this.rated));
            intent.putExtra("Director", String.valueOf(this.director));
            intent.putExtra("Writer", String.valueOf(this.writer));
            intent.putExtra("Actors", String.valueOf(this.actors));
            intent.putExtra("IMDBRating", String.valueOf(this.imdbRating));
            intent.putExtra("Runtime", String.valueOf(this.runtime));
            intent.putExtra("EmbedURL", String.valueOf(this.embedUrl));
            intent.putExtra("URL", String.valueOf(this.url));
            intent.putExtra("Subtitle", String.valueOf(this.subtitle));
            intent.putExtra("Genre", String.valueOf(this.genre));
            intent.putExtra("Trailer", String.valueOf(this.trailer));
            intent.putExtra("Country", String.valueOf(this.country));
            intent.putExtra("Description", String.valueOf(this.description));
            intent.putExtra("Download", String.valueOf(this.download));
            intent.putExtra("Cat_Id", String.valueOf(this.catId));
            this.adapter.context.startActivity(intent, activityOptions.toBundle());
            // The counter is reset only after startActivity returns; if the launch throws, the
            // counter is unchanged.
            AppConfig.clickCount = 0;
        } else {
            Intent intent = new Intent(this.adapter.context, ActivityDetailMovies.class);
            intent.putExtra("Id", String.valueOf(this.id));
            intent.putExtra("Title", String.valueOf(this.title));
            intent.putExtra("Quality", String.valueOf(this.quality));
            intent.putExtra("Year", String.valueOf(this.year));
            intent.putExtra("Image", String.valueOf(this.image));
            intent.putExtra("Rated", String.valueOf(this.rated));
            intent.putExtra("Director", String.valueOf(this.director));
            intent.putExtra("Writer", String.valueOf(this.writer));
            intent.putExtra("IMDBRating", String.valueOf(this.imdbRating));
            intent.putExtra("Runtime", String.valueOf(this.runtime));
            intent.putExtra("EmbedURL", String.valueOf(this.embedUrl));
            intent.putExtra("URL", String.valueOf(this.url));
            intent.putExtra("Actors", String.valueOf(this.actors));
            intent.putExtra("Subtitle", String.valueOf(this.subtitle));
            intent.putExtra("Genre", String.valueOf(this.genre));
            intent.putExtra("Trailer", String.valueOf(this.trailer));
            intent.putExtra("Country", String.valueOf(this.country));
            intent.putExtra("Download", String.valueOf(this.download));
            intent.putExtra("Description", String.valueOf(this.description));
            intent.putExtra("Cat_Id", String.valueOf(this.catId));
            this.adapter.context.startActivity(intent, activityOptions.toBundle());
            // Each detail opening advances the counter that HomeSliderAdapter also reads and
            // updates.
            AppConfig.clickCount = AppConfig.clickCount + 1;
        }
    }
}
