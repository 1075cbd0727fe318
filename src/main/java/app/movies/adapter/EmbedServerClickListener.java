/*
 * Handles a tap on a ServerEmbedAdapter row. It opens ActivityServer with the chosen Movie's
 * fields as string extras, then shows the movie URL in a short toast. It has no context of its own
 * and borrows the adapter's, so that context has to be able to start activities.
 */
package app.movies.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zenrevio.app.UI.ActivityServer;

import app.model.Movie;

public class EmbedServerClickListener implements View.OnClickListener {
    public final ServerEmbedAdapter adapter;
    public final Movie movie;

    public EmbedServerClickListener(ServerEmbedAdapter serverembedadapter, Movie movie) {
        this.adapter = serverembedadapter;
        this.movie = movie;
    }

    @Override
    public void onClick(View view) {
        // Every field is wrapped in String.valueOf, so a null field arrives as the text "null"
        // rather than as a missing extra.
        Intent intent = new Intent(this.adapter.context, ActivityServer.class);
        intent.putExtra("idmov", String.valueOf(this.movie.movieId));
        intent.putExtra("Title", String.valueOf(this.movie.title));
        intent.putExtra("furl", String.valueOf(this.movie.url));
        intent.putExtra("Image", String.valueOf(this.movie.image));
        intent.putExtra("IMDBRating", String.valueOf(this.movie.imdbRating));
        intent.putExtra("Rated", String.valueOf(this.movie.rated));
        intent.putExtra("Cookie", String.valueOf(this.movie.cookie));
        intent.putExtra("Subtitle", String.valueOf(this.movie.subtitle));
        intent.putExtra("Embed", String.valueOf(this.movie.embedUrl));
        intent.putExtra("Year", String.valueOf(this.movie.year));
        this.adapter.context.startActivity(intent);
        // The toast is shown after startActivity has been called.
        Toast.makeText(this.adapter.context, this.movie.url, Toast.LENGTH_SHORT).show();
    }
}
