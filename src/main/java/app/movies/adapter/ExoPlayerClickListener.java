/*
 * Opens ActivityExoPlayer for one Movie when its server card is tapped. It passes the id, title,
 * URL, image, rating, rated value, cookie and year as extras, and starts the activity with the
 * owning ExoEmbedAdapter's context.
 */
package app.movies.adapter;

import android.content.Intent;
import android.view.View;

import com.zenrevio.app.UI.ActivityExoPlayer;

import app.model.Movie;

public class ExoPlayerClickListener implements View.OnClickListener {
    public final ExoEmbedAdapter adapter;
    public final Movie movie;

    public ExoPlayerClickListener(ExoEmbedAdapter adapter, Movie movie) {
        this.adapter = adapter;
        this.movie = movie;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, ActivityExoPlayer.class);
        intent.putExtra("idmov", String.valueOf(this.movie.movieId));
        intent.putExtra("Title", String.valueOf(this.movie.title));
        intent.putExtra("furl", String.valueOf(this.movie.url));
        intent.putExtra("Image", String.valueOf(this.movie.image));
        intent.putExtra("IMDBRating", String.valueOf(this.movie.imdbRating));
        intent.putExtra("Rated", String.valueOf(this.movie.rated));
        // Unlike the other fields, cookie is not wrapped in String.valueOf. A null cookie is
        // therefore stored as a null extra, not as the text "null".
        intent.putExtra("Cookie", this.movie.cookie);
        intent.putExtra("Year", String.valueOf(this.movie.year));
        this.adapter.context.startActivity(intent);
    }
}
