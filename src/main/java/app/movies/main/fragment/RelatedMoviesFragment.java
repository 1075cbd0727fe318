/*
 * Inflates a horizontal list and binds it to a WideMovieAdapter built over the static
 * relatedMovies. The field must be filled before onCreateView runs, since its value at that moment
 * is what the adapter receives.
 */
package app.movies.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrevio.app.R;
import com.zenrevio.app.decoration.GridSpacingDecoration2;

import app.movies.adapter.WideMovieAdapter;
import app.movies.core.model.ChannelItem;

import java.util.ArrayList;

/**
 * Row of related movies on the detail screen; the list is handed over through the static field.
 */
public class RelatedMoviesFragment extends Fragment {

    public static ArrayList<ChannelItem> relatedMovies;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_related, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_related);
        // Off so the row does not take part in nested scrolling with an enclosing scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // Every item gets the item_offset dimension on all four sides.
        recyclerView.addItemDecoration(new GridSpacingDecoration2(getActivity(), R.dimen.item_offset));
        recyclerView.setAdapter(new WideMovieAdapter(getActivity(), relatedMovies));
        return view;
    }
}
