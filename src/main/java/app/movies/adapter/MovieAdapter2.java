/*
 * Binds a list of ChannelItem entries into item_movies rows for a RecyclerView. onCreateViewHolder
 * inflates a row and wraps it in MovieViewHolder. onBindViewHolder then fills the row image and
 * attaches a MovieClickListener that opens the item's screen. The image is either a poster loaded
 * from AppConfig.baseUrl or a lettered color tile built from the title, depending on static flags
 * in ActivitySplash. The context given to the constructor must be an Activity, because the binding
 * code and the listener both cast it.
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

public class MovieAdapter2 extends RecyclerView.Adapter {

    /**
     * Kept by reference, not copied, so changes the caller makes to this list appear only after
     * the adapter is notified.
     */
    public ArrayList<ChannelItem> movies;
    /**
     * Used for image loading, and cast to Activity by MovieClickListener to start screens with a
     * transition.
     */
    public Context context;

    public MovieAdapter2(Context context, ArrayList<ChannelItem> movies) {
        this.movies = movies;
        this.context = context;
    }

    public class MovieViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public LinearLayout rootLayout;

        public MovieViewHolder(View view) {
            super(view);
            // The image view is looked up by the id declared in the Material library's R class, so
            // item_movies must use that id.
            image = view.findViewById(com.google.android.material.R.id.image);
            rootLayout = itemView.findViewById(R.id.rootLayout);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movies, parent, false);

        return new MovieViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder baseViewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MovieViewHolder.
        final MovieViewHolder holder = (MovieViewHolder) baseViewHolder;
        final ChannelItem channelItem = movies.get(position);

        String imageTitle = channelItem.title;
        // Titles longer than five characters are cut to their first two: "Avatar" (6 characters)
        // gives "Av", while "Up" is drawn whole. The title must not be null.
        if (imageTitle.length() > 5) {
            imageTitle = imageTitle.substring(0, 2);
        }

        // Text placeholder drawn from the title, used when poster images are disabled
        ColorGenerator colorGenerator = ColorGenerator.MATERIAL;
        TextDrawable.Builder builder = TextDrawable.builder();
        builder.toUpperCase = true;
        // A new random Material color is picked on each bind, so a recycled row can change color
        // as the list scrolls.
        TextDrawable drawable = builder.buildRect(imageTitle, colorGenerator.getRandomColor());



        // The poster is requested only when playStatus equals "ada" and deviceStatus equals
        // "aktif". Otherwise the lettered tile is shown.
        if (ActivitySplash.playStatus.equals("ada") && ActivitySplash.deviceStatus.equals("aktif")) {
            ApiUtils.with(context).load(AppConfig.baseUrl + channelItem.image)
                    .placeholder(R.drawable.bg_movies)
                    .into(holder.image);
        } else {
            holder.image.setImageDrawable(drawable);
        }


        final Activity activity = (Activity) context;

        // A new listener is made on each bind so that it captures this row's holder and item.
        holder.rootLayout.setOnClickListener(new MovieClickListener(this, holder, channelItem));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return movies != null ? movies.size() : 0;
    }


}
