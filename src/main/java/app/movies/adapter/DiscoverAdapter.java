/*
 * Shows collection categories in a RecyclerView. Each row shows either a remote poster or a
 * coloured tile of the title's first letters, and tapping a row opens ActivityGenre for that
 * category. onCreateViewHolder inflates item_discover, and DiscoverViewHolder looks up its two
 * views once per holder. onBindViewHolder then fills those views for each position from items.
 * Whether the poster loads is decided at bind time from two static ActivitySplash fields, so rows
 * bound before and after those fields change can differ.
 */
package app.movies.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.zenrevio.app.R;
import com.zenrevio.app.UI.ActivityGenre;
import com.zenrevio.app.UI.ActivitySplash;

import app.movies.core.config.AppConfig;
import app.model.CollectionCategory;
import base.common.net.util.ApiUtils;

import java.util.ArrayList;

public class DiscoverAdapter extends RecyclerView.Adapter {
    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder never indexes into it.
     */
    public ArrayList<CollectionCategory> items;
    public Context context;

    public DiscoverAdapter(Context context, ArrayList<CollectionCategory> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public class DiscoverViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rootLayout;
        public ImageView image;

        public DiscoverViewHolder(View view) {
            super(view);
            rootLayout = (LinearLayout) view.findViewById(R.id.rootLayout);
            // This id comes from the Material library's R class, not the app's. item_discover must
            // contain a view with that id, or image stays null and the first bind throws
            // NullPointerException.
            image = (ImageView) view.findViewById(com.google.android.material.R.id.image);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        DiscoverViewHolder holder = (DiscoverViewHolder)viewHolder;
        final CollectionCategory category = items.get(i);

        String title = category.getTitle();
        // Titles longer than two characters are cut to their first two; for example "Action"
        // becomes "Ac", drawn as "AC" because toUpperCase is set below. Titles of one or two
        // characters are used whole, an empty title gives a blank tile, and a null title throws
        // here.
        String initials = (title.length() > 2) ? title.substring(0, 2) : title;

            ColorGenerator colorGenerator = ColorGenerator.MATERIAL;

            TextDrawable.Builder builder = TextDrawable.builder();
            builder.toUpperCase = true;
            // The colour is drawn at random on every bind, so a row can change colour when it
            // scrolls away and is rebound. The tile is built even when the poster branch is taken.
            TextDrawable textDrawable = builder.buildRect(initials, colorGenerator.getRandomColor());

            // The poster is loaded only when both remote flags allow it; otherwise the initials are shown
            if (ActivitySplash.playStatus.equals("ada") && ActivitySplash.deviceStatus.equals("aktif")) {
                // The base URL and category.image are joined by plain concatenation, so image must be
                // relative to imageBaseUrl. A null image becomes the text "null".
                ApiUtils.with(context).load(AppConfig.imageBaseUrl + category.image).placeholder(R.drawable.bg_movies).into(holder.image);
            } else {
                holder.image.setImageDrawable(textDrawable);
            }
            // The listener is replaced on every bind and captures this position's category. A
            // recycled holder therefore never opens the category of the row it showed before.
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ActivityGenre.class);
                    // The id is sent as a String, so the receiver has to read it as a string extra
                    // rather than an int.
                    intent.putExtra("Id", String.valueOf(category.id));
                    intent.putExtra("name", category.name);
                    context.startActivity(intent);
                }
            });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new DiscoverViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_discover, viewGroup, false));
    }
}
