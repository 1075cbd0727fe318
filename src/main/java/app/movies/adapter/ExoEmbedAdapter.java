/*
 * Lists playback servers for a movie, one card per Movie entry, each showing its title and server
 * name. Tapping a card hands that entry to ExoPlayerClickListener, which opens ActivityExoPlayer.
 * It uses the same item_embed layout and view ids as ServerEmbedAdapter and differs only in the
 * listener it attaches.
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

import app.model.Movie;

import java.util.ArrayList;

public class ExoEmbedAdapter extends RecyclerView.Adapter {
    public ArrayList<Movie> items;
    public Context context;

    public ExoEmbedAdapter(Context context, ArrayList<Movie> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached with a null list.
        ArrayList<Movie> arrayList = this.items;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    public class ExoServerViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public TextView serverName;
        public TextView title;

        public ExoServerViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.textjudul);
            this.serverName = (TextView) view.findViewById(R.id.textnameserver);
            this.card = (CardView) view.findViewById(R.id.card_view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ExoServerViewHolder holder = (ExoServerViewHolder)viewHolder;
        final Movie movie = this.items.get(i);
        holder.title.setText(movie.getTitle());
        holder.serverName.setText(movie.getServerName());
        // A fresh listener per bind ties the card to this row's movie. The listener reads the
        // adapter's context only when clicked.
        holder.card.setOnClickListener(new ExoPlayerClickListener(this, movie));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false so RecyclerView attaches the row itself while the parent's layout
        // params still apply.
        return new ExoServerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_embed, viewGroup, false));
    }
}
