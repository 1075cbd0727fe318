/*
 * Lists the embed servers for a movie as cards showing the title and server name. Tapping a card
 * hands that Movie to EmbedServerClickListener, which opens ActivityServer and shows a toast. The
 * structure mirrors ExoEmbedAdapter with the same item_embed layout and ids; only the listener
 * target differs.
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

public class ServerEmbedAdapter extends RecyclerView.Adapter {
    public ArrayList<Movie> items;
    /**
     * EmbedServerClickListener reads this to start ActivityServer and to show its toast, so it has
     * to be a context that can start activities.
     */
    public Context context;

    public class ServerViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public TextView serverName;
        public TextView title;

        public ServerViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.textjudul);
            this.serverName = (TextView) view.findViewById(R.id.textnameserver);
            this.card = (CardView) view.findViewById(R.id.card_view);
        }
    }

    public ServerEmbedAdapter(Context context, ArrayList<Movie> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        ArrayList<Movie> arrayList = this.items;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ServerViewHolder holder = (ServerViewHolder)viewHolder;
        final Movie movie = this.items.get(i);
        holder.title.setText(movie.getTitle());
        holder.serverName.setText(movie.getServerName());

        // A new listener per bind binds the card to this position's movie, so a recycled holder
        // never launches the previous row's entry.
        holder.card.setOnClickListener(new EmbedServerClickListener(this, movie));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ServerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_embed, viewGroup, false));
    }
}
