/*
 * Shows genre names in a RecyclerView; tapping one opens ActivityGenre. GenreViewHolder looks up
 * its views once per holder. onBindViewHolder sets the text and the click listener for each
 * position, and the listener passes only the genre name.
 */
package app.movies.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrevio.app.R;
import com.zenrevio.app.UI.ActivityGenre;

import app.model.Genre;

import java.util.ArrayList;

public class GenreAdapter extends RecyclerView.Adapter {
    public ArrayList<Genre> items;
    public Context context;

    public GenreAdapter(Context context, ArrayList<Genre> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    public class GenreViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rootLayout;
        public TextView title;

        public GenreViewHolder(View view) {
            super(view);
            // This id comes from the androidx.media R class. item_genre must contain a view with
            // that id, or title is null and setText throws NullPointerException on bind.
            this.title = (TextView) view.findViewById(androidx.media.R.id.text);
            this.rootLayout = (LinearLayout) view.findViewById(R.id.rootLayout);
            CardView cardView = (CardView) view.findViewById(R.id.card_view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GenreViewHolder genreViewHolder = (GenreViewHolder)holder;
        Genre item = items.get(position);
        genreViewHolder.title.setText(item.getName());
        // The lambda captures this position's item. Only the "name" extra is added here; unlike
        // DiscoverAdapter there is no "Id" extra, so any read of "Id" on this path finds nothing.
        genreViewHolder.rootLayout.setOnClickListener(v -> {
                Intent intent = new Intent(context, ActivityGenre.class);
                intent.putExtra("name", item.name);
                context.startActivity(intent);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GenreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_genre, parent, false));
    }
}
