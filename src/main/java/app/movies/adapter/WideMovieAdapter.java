/*
 * Binds ChannelItem entries into item_movies rows the way MovieAdapter2 does, but forces each row
 * to a fixed width and hands taps to WideMovieClickListener. Each row shows either a poster loaded
 * from AppConfig.baseUrl or a lettered color tile, chosen by static flags in ActivitySplash. The
 * constructor's context must be an Activity, because the binding code and the listener both cast
 * it.
 */
package app.movies.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.zenrevio.app.R;
import com.zenrevio.app.UI.ActivitySplash;

import app.movies.core.config.AppConfig;
import app.movies.core.model.ChannelItem;
import base.common.net.util.ApiUtils;

import java.util.ArrayList;

public class WideMovieAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference, so later edits by the caller show only after the adapter is notified.
     */
    public ArrayList<ChannelItem> movies;
    /**
     * Used for image loading, and cast to Activity by WideMovieClickListener when it starts a
     * screen.
     */
    public Context context;

    public WideMovieAdapter(Context context, ArrayList<ChannelItem> movies) {
        this.movies = movies;
        this.context = context;
    }

    public class WideMovieViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public LinearLayout rootLayout;

        public WideMovieViewHolder(View view) {
            super(view);
            // The image id comes from the Material library's R class, and rootLayout comes from
            // the app's R class.
            image = view.findViewById(com.google.android.material.R.id.image);
            rootLayout = itemView.findViewById(R.id.rootLayout);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movies, parent, false);
        // The width is in raw pixels, not dp, so the row's physical size varies with screen
        // density. getLayoutParams is non-null here because inflate was given the parent, which
        // supplies the params even without attaching.
        view.getLayoutParams().width = 340;
        return new WideMovieViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder baseViewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates WideMovieViewHolder.
        final WideMovieViewHolder holder = (WideMovieViewHolder) baseViewHolder;
        final ChannelItem movie = movies.get(position);

        String imageTitle = movie.title;
        // "Inception" (9 characters) becomes "In", while "Heat" (4) is drawn whole. The title must
        // not be null.
        if (imageTitle.length() > 5) {
            imageTitle = imageTitle.substring(0, 2);
        }

        // Text placeholder drawn from the title, used when poster images are disabled
        ColorGenerator colorGenerator = ColorGenerator.MATERIAL;
        TextDrawable.Builder builder = TextDrawable.builder();
        builder.toUpperCase = true;
        // The color is random on each bind, so the same item can show a different tile color after
        // recycling.
        TextDrawable drawable = builder.buildRect(imageTitle, colorGenerator.getRandomColor());



        // The poster is requested only when playStatus equals "ada" and deviceStatus equals
        // "aktif". Otherwise the tile is used.
        if (ActivitySplash.playStatus.equals("ada") && ActivitySplash.deviceStatus.equals("aktif")) {
            ApiUtils.with(context).load(AppConfig.baseUrl + movie.image)
                    .placeholder(R.drawable.bg_movies)
                    .into(holder.image);
        } else {
            holder.image.setImageDrawable(drawable);
        }

        final Activity activity = (Activity) context;

        // A new listener is created on each bind so that it holds this row's holder and item.
        holder.rootLayout.setOnClickListener(new WideMovieClickListener(this, holder, movie));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return movies != null ? movies.size() : 0;
    }


}
