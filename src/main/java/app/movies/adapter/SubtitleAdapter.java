/*
 * Lists subtitles by title. Tapping one passes its URL to loadSubtitle on the hosting
 * ActivityExoPlayer, so the adapter only works when its context is that activity.
 */
package app.movies.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrevio.app.R;
import com.zenrevio.app.UI.ActivityExoPlayer;

import app.model.Subtitle;

import java.util.ArrayList;

public class SubtitleAdapter extends RecyclerView.Adapter {
    public ArrayList<Subtitle> items;
    /**
     * The click handler casts this to ActivityExoPlayer, so any other context makes a tap throw
     * ClassCastException.
     */
    public Context context;

    public SubtitleAdapter(Context context, ArrayList<Subtitle> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    public class SubtitleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public CardView card;

        public SubtitleViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.textjudul);
            card = (CardView) view.findViewById(R.id.card_view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubtitleViewHolder subtitleViewHolder = (SubtitleViewHolder)holder;
        Subtitle item = items.get(position);
        subtitleViewHolder.title.setText(item.title);
        subtitleViewHolder.card.setOnClickListener(v -> {
            // The item is captured at bind time and its url is read at tap time, then passed
            // through unchanged, null included.
            String url = item.url;
            ((ActivityExoPlayer) context).loadSubtitle(url);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the inflated row itself.
        return new SubtitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subtitle, parent, false));
    }
}
