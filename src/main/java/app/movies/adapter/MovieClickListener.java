/*
 * Handles a tap on a MovieAdapter2 row. It opens either the ads screen or the movie detail screen,
 * passes the item's fields as string extras, and animates the row's image as a shared element. The
 * choice compares the static counter AppConfig.clickCount with HomeFragment.countShowValue.
 * WideMovieClickListener also reads and writes this counter. At or above the threshold, the ads
 * screen opens and the counter resets to 0. Below it, the detail screen opens and the counter goes
 * up by one.
 */
package app.movies.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.zenrevio.app.UI.ActivityAds;
import com.zenrevio.app.UI.ActivityDetailMovies;

import app.movies.core.config.AppConfig;
import app.home.HomeFragment;
import app.movies.core.model.ChannelItem;

public class MovieClickListener implements View.OnClickListener {
    /**
     * The adapter supplies the context, which must be an Activity for the transition and
     * startActivity calls. The holder supplies the shared image view.
     */
    public final MovieAdapter2 adapter;
    public final MovieAdapter2.MovieViewHolder holder;
    public final ChannelItem channelItem;

    public MovieClickListener(MovieAdapter2 adapter, MovieAdapter2.MovieViewHolder holder, ChannelItem channelItem) {
        this.adapter = adapter;
        this.holder = holder;
        this.channelItem = channelItem;
    }

    @Override
    public void onClick(View view) {
        // The image is shared under the name "imageMain". The started screen must give its view
        // the same transition name for the animation to pair them.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity)adapter.context, holder.image, "imageMain");
        Intent intent;

        // Every countShowValue-th click goes through the ads screen first
        if (AppConfig.clickCount >= HomeFragment.countShowValue) {
            intent = new Intent(adapter.context, ActivityAds.class);

            // Each value passes through String.valueOf, so a null object field arrives as the text
            // "null" rather than as a missing extra.
            intent.putExtra("Id",         String.valueOf(channelItem.id));
            intent.putExtra("Cat_Id",     String.valueOf(channelItem.catId));
            intent.putExtra("Title",      String.valueOf(channelItem.title));
            intent.putExtra("Quality",    String.valueOf(channelItem.quality));
            intent.putExtra("Year",       String.valueOf(channelItem.year));
            intent.putExtra("IMDBRating", String.valueOf(channelItem.imdbRating));
            intent.putExtra("Rated",      String.valueOf(channelItem.rated));
            intent.putExtra("Runtime",    String.valueOf(channelItem.runtime));
            intent.putExtra("Actors",     String.valueOf(channelItem.actors));
            intent.putExtra("Director",   String.valueOf(channelItem.director));
            intent.putExtra("Writer",     String.valueOf(channelItem.writer));
            intent.putExtra("Image",      String.valueOf(channelItem.image));
            // EmbedURL and Embed both carry embedUrl, so the receiving screen can read either key.
            intent.putExtra("EmbedURL",      String.valueOf(channelItem.embedUrl));
            intent.putExtra("URL",       String.valueOf(channelItem.url));
            intent.putExtra("Subtitle",  String.valueOf(channelItem.subtitle));
            intent.putExtra("Genre",      String.valueOf(channelItem.genre));
            intent.putExtra("Trailer",    String.valueOf(channelItem.trailer));
            intent.putExtra("Download",   String.valueOf(channelItem.download));
            intent.putExtra("Description",String.valueOf(channelItem.description));
            intent.putExtra("Country", String.valueOf(channelItem.country));
            intent.putExtra("Embed", String.valueOf(channelItem.embedUrl));
            intent.putExtra("Cat_Id", String.valueOf(channelItem.catId));


            // The screen is started before the counter changes, so if startActivity throws, the
            // counter keeps its value.
            adapter.context.startActivity(intent, options.toBundle());

            // After this reset, the ads screen comes again only once the counter climbs back to
            // the threshold.
            AppConfig.clickCount = 0;
        } else {
            // This branch carries the same set of keys as the ads branch, so the receiving screen
            // finds the same extra names either way.
            intent = new Intent(adapter.context, ActivityDetailMovies.class);

            intent.putExtra("Id", String.valueOf(channelItem.id));
            intent.putExtra("Cat_Id", String.valueOf(channelItem.catId));
            intent.putExtra("Title", String.valueOf(channelItem.title));
            intent.putExtra("Quality", String.valueOf(channelItem.quality));
            intent.putExtra("Year", String.valueOf(channelItem.year));
            intent.putExtra("IMDBRating", String.valueOf(channelItem.imdbRating));
            intent.putExtra("Rated", String.valueOf(channelItem.rated));
            intent.putExtra("Runtime", String.valueOf(channelItem.runtime));
            intent.putExtra("Image", String.valueOf(channelItem.image));
            intent.putExtra("EmbedURL", String.valueOf(channelItem.embedUrl));
            intent.putExtra("URL", String.valueOf(channelItem.url));
            intent.putExtra("Actors", String.valueOf(channelItem.actors));
            intent.putExtra("Director", String.valueOf(channelItem.director));
            intent.putExtra("Writer", String.valueOf(channelItem.writer));
            intent.putExtra("Subtitle",  String.valueOf(channelItem.subtitle));
            intent.putExtra("Genre", String.valueOf(channelItem.genre));
            intent.putExtra("Trailer", String.valueOf(channelItem.trailer));
            intent.putExtra("Download", String.valueOf(channelItem.download));
            intent.putExtra("Description", String.valueOf(channelItem.description));
            intent.putExtra("Description",String.valueOf(channelItem.description));
            intent.putExtra("Country",String.valueOf(channelItem.country));
            intent.putExtra("Embed",String.valueOf(channelItem.embedUrl));
            intent.putExtra("Cat_Id", String.valueOf(channelItem.catId));

            adapter.context.startActivity(intent, options.toBundle());

            // clickCount is static and shared with WideMovieClickListener, so taps in either list
            // advance the same count, even though that class compares it with a different
            // threshold.
            AppConfig.clickCount++;

        }


    }
}
