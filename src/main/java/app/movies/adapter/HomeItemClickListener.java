/*
 * Handles taps on a MovieListAdapter row. When both ActivitySplash status fields hold their
 * expected values it opens ActivityServer with the row's ChannelItem fields as extras. Otherwise
 * it hides that row's play icon and does nothing else. It keeps the adapter for its context, the
 * item for the extras, and the view holder whose icon it may hide.
 */
package app.movies.adapter;

import android.content.Intent;
import android.view.View;

import com.zenrevio.app.UI.ActivityServer;
import com.zenrevio.app.UI.ActivitySplash;

import app.movies.core.model.ChannelItem;

import kotlin.jvm.internal.Intrinsics;

public final class HomeItemClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        Intent intent;
        // Without both remote flags the play icon is hidden instead of opening the server list
        if (!Intrinsics.areEqual(ActivitySplash.playStatus, "ada") || !Intrinsics.areEqual(ActivitySplash.deviceStatus, "aktif")) {
            // The icon is hidden on this holder's view and nothing here shows it again.
            this.holder.playIcon.setVisibility(View.GONE);
            return;
        }
        intent = new Intent(this.adapter.context, ActivityServer.class);
                // Only the id goes through String.valueOf; the remaining fields use toString(). If
                // any of them is null, this throws NullPointerException and no activity starts. No
                // "Cookie" extra is sent on this path.
                intent.putExtra("idmov", String.valueOf(this.movie.id));
                intent.putExtra("Title", this.movie.title.toString());
        intent.putExtra("Year", this.movie.year.toString());
        intent.putExtra("Image", this.movie.image.toString());
        intent.putExtra("IMDBRating", this.movie.imdbRating.toString());
        intent.putExtra("Subtitle", this.movie.subtitle.toString());
        intent.putExtra("Embed", this.movie.embedUrl.toString());
        intent.putExtra("Rated", this.movie.rated.toString());
        intent.putExtra("furl", this.movie.url.toString());

        this.adapter.context.startActivity(intent);
    }

    public HomeItemClickListener(MovieListAdapter movieListAdapter, ChannelItem channelItem, MovieListAdapter.MovieListViewHolder movieListViewHolder) {
        this.adapter = movieListAdapter;
        this.movie = channelItem;
        this.holder = movieListViewHolder;
    }

    public final MovieListAdapter adapter;
    public final MovieListAdapter.MovieListViewHolder holder;
    public final ChannelItem movie;
}
