/*
 * Handles a tap on a WideMovieAdapter row. It opens the ads screen or the movie detail screen,
 * passes the item's fields as string extras, and animates the row's image as a shared element. It
 * uses the same static AppConfig.clickCount as MovieClickListener but compares it with
 * MainActivity.showCount. At or above that value, the ads screen opens and the counter drops to 0.
 * Otherwise, the detail screen opens and the counter rises by one.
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
import app.movies.core.model.ChannelItem;

public class WideMovieClickListener implements View.OnClickListener {
    /**
     * The adapter's context must be an Activity. The holder's image is the view animated into the
     * next screen.
     */
    public final WideMovieAdapter adapter;
    public final WideMovieAdapter.WideMovieViewHolder holder;
    public final ChannelItem movie;

    public WideMovieClickListener(WideMovieAdapter adapter, WideMovieAdapter.WideMovieViewHolder holder, ChannelItem movie) {
        this.adapter = adapter;
        this.holder = holder;
        this.movie = movie;
    }

    @Override
    public void onClick(View view) {
        // The next screen needs a view with the transition name "imageMain" for the shared image
        // to animate into it.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) adapter.context, holder.image, "imageMain");
        Intent intent;

        // Every showCount-th click goes through the ads screen first
        if (AppConfig.clickCount >= MainActivity.showCount) {
            intent = new Intent(adapter.context, ActivityAds.class);

            // String.valueOf turns a null object field into the text "null", so every key is
            // always present.
            intent.putExtra("Id", String.valueOf(movie.id));
            intent.putExtra("Title", String.valueOf(movie.title));
            intent.putExtra("Quality", String.valueOf(movie.quality));
            intent.putExtra("Year", String.valueOf(movie.year));
            intent.putExtra("Image", String.valueOf(movie.image));
            intent.putExtra("IMDBRating", String.valueOf(movie.imdbRating));
            intent.putExtra("Rated", String.valueOf(movie.rated));
            intent.putExtra("Runtime", String.valueOf(movie.runtime));
            intent.putExtra("Actors", String.valueOf(movie.actors));
            intent.putExtra("Director", String.valueOf(movie.director));
            intent.putExtra("Writer", String.valueOf(movie.writer));
            intent.putExtra("EmbedURL", String.valueOf(movie.embedUrl));
            intent.putExtra("URL", String.valueOf(movie.url));
            intent.putExtra("Subtitle", String.valueOf(movie.subtitle));
            intent.putExtra("Genre", String.valueOf(movie.genre));
            intent.putExtra("Download", String.valueOf(movie.download));
            intent.putExtra("Trailer", String.valueOf(movie.trailer));
            intent.putExtra("Description", String.valueOf(movie.description));
            intent.putExtra("Country", String.valueOf(movie.country));
            // Embed repeats embedUrl under a second key, alongside EmbedURL.
            intent.putExtra("Embed", String.valueOf(movie.embedUrl));
            intent.putExtra("Cat_Id", String.valueOf(movie.catId));



            adapter.context.startActivity(intent, options.toBundle());

            // The counter is reset for both lists, since it is a single static field.
            AppConfig.clickCount = 0;
        } else {


            intent = new Intent(adapter.context, ActivityDetailMovies.class);

            // The detail branch sends the same 21 keys as the ads branch, in a different order.
            intent.putExtra("Id", String.valueOf(movie.id));
            intent.putExtra("Title", String.valueOf(movie.title));
            intent.putExtra("Quality", String.valueOf(movie.quality));
            intent.putExtra("Year", String.valueOf(movie.year));
            intent.putExtra("IMDBRating", String.valueOf(movie.imdbRating));
            intent.putExtra("Rated", String.valueOf(movie.rated));
            intent.putExtra("Runtime", String.valueOf(movie.runtime));
            intent.putExtra("Image", String.valueOf(movie.image));
            intent.putExtra("EmbedURL", String.valueOf(movie.embedUrl));
            intent.putExtra("URL", String.valueOf(movie.url));
            intent.putExtra("Subtitle", String.valueOf(movie.subtitle));
            intent.putExtra("Actors", String.valueOf(movie.actors));
            intent.putExtra("Director", String.valueOf(movie.director));
            intent.putExtra("Writer", String.valueOf(movie.writer));
            intent.putExtra("Genre", String.valueOf(movie.genre));
            intent.putExtra("Download", String.valueOf(movie.download));
            intent.putExtra("Trailer", String.valueOf(movie.trailer));
            intent.putExtra("Description", String.valueOf(movie.description));
            intent.putExtra("Country", String.valueOf(movie.country));
            intent.putExtra("Embed", String.valueOf(movie.embedUrl));
            intent.putExtra("Cat_Id", String.valueOf(movie.catId));
            adapter.context.startActivity(intent, options.toBundle());

            // Raised only after startActivity returns, so a failed start leaves the count
            // unchanged.
            AppConfig.clickCount++;

        }


    }
}
