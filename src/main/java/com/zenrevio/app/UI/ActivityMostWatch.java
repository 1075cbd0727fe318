/*
 * Shows the most-watched movies in a three-column grid, fed by MovieViewModel through a LiveData
 * observer rather than by a request made here. onCreate subscribes moviesObserver to
 * viewModel.getMovies(), asks the view model to load with the "&mostwatch" key and the activity as
 * its MoviesView, and then builds the grid and its adapter. Each non-null list the observer
 * receives is appended to the adapter's list. The lyt_not_found panel is shown only while the
 * adapter holds no items. The progress bar and grid change visibility only through the MoviesView
 * callbacks.
 */
package com.zenrevio.app.UI;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrevio.app.R;

import base.ads.setup.AdsHelper;
import base.ads.setup.AdsInitializer;
import base.ads.setup.AdsSettings;
import com.zenrevio.app.MoviesView;
import com.zenrevio.app.ViewIds;
import app.movies.adapter.MovieAdapter;
import com.zenrevio.app.decoration.GridSpacingDecoration2;
import app.model.Movie;
import app.util.network.NetworkUtils;
import com.zenrevio.app.viewmodel.MovieViewModel;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

public final class ActivityMostWatch extends AppCompatActivity implements MoviesView {

    /**
     * Obtained from ViewModelProviders, so this activity gets the same instance back across
     * configuration changes.
     */
    public MovieViewModel viewModel;

    private MovieAdapter adapter;

    /**
     * Appends instead of replacing, so a second emission of the same three movies leaves six
     * cells; a null emission changes nothing.
     */
    public final Observer<ArrayList<Movie>> moviesObserver = new Observer<ArrayList<Movie>>() {
        @Override
        public void onChanged(ArrayList<Movie> list) {
            if (list != null) {
                MovieAdapter movieAdapter = getAdapter();
                ArrayList<Movie> items = movieAdapter.movies;
                // If the adapter has no list, nothing is added, but the grid is still refreshed
                // and the panel still updated.
                if (items != null) {
                    items.addAll(list);
                }
                movieAdapter.notifyDataSetChanged();
                LinearLayout notFoundLayout = (LinearLayout) findViewById(ViewIds.lyt_not_found);
                // Example: an empty first emission leaves the count at 0, so the not-found panel
                // appears.
                if (getAdapter().getItemCount() == 0) {
                    notFoundLayout.setVisibility(View.VISIBLE);
                } else {
                    notFoundLayout.setVisibility(View.GONE);
                }
            }
        }
    };

    public final void setAdapter(MovieAdapter adapter) {
        this.adapter = adapter;
    }

    public final MovieAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_genre);

        setTitle("Most Watched");

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowHomeEnabled(true);
        }
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        AdsInitializer.initialize(getApplicationContext());
        AdsSettings.load();
        AdsHelper.setup();

        //region init view models
        this.viewModel = ViewModelProviders.of(this).get(MovieViewModel.class);
        // LiveData delivers to an observer only once its owner is started, which happens after
        // onCreate returns, so the adapter created below is already set when onChanged first reads
        // it.
        this.viewModel.getMovies().observe(this, moviesObserver);
        //endregion

        this.viewModel.loadMovies("&mostwatch", this);

        // Hidden up front so it appears only after a delivered list turns out empty.
        LinearLayout notFoundLayout = (LinearLayout) findViewById(ViewIds.lyt_not_found);
        if (notFoundLayout != null) {
            notFoundLayout.setVisibility(View.GONE);
        }

        RecyclerView moviesList = (RecyclerView) findViewById(ViewIds.vertical_courses_list);
        moviesList.setHasFixedSize(true);
        // Three columns; the decoration spaces the cells by the item_offset dimension.
        moviesList.setLayoutManager(new GridLayoutManager(this, 3));
        GridSpacingDecoration2 itemDecoration = new GridSpacingDecoration2(this, R.dimen.item_offset);
        moviesList.addItemDecoration(itemDecoration);

        setAdapter(new MovieAdapter(this));
        moviesList.setAdapter(getAdapter());

        findViewById(R.id.adView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow enabled in onCreate acts as the back key.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void hideProgress() {
        ProgressBar progressBar = (ProgressBar) findViewById(ViewIds.progressBar);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(Throwable error) {
        // When online, only a SocketTimeoutException shows a message (the timeout string) and
        // other errors pass silently; when offline, every error shows the no_internet string
        // whatever its type.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (error instanceof SocketTimeoutException) {
                Toast.makeText(this, getResources().getString(R.string.timeout), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showContent() {
        // Unlike hideProgress, this also makes the movie grid visible.
        ProgressBar progressBar = (ProgressBar) findViewById(ViewIds.progressBar);
        progressBar.setVisibility(View.GONE);
        RecyclerView moviesList = (RecyclerView) findViewById(ViewIds.vertical_courses_list);
        moviesList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        ProgressBar progressBar = (ProgressBar) findViewById(ViewIds.progressBar);
        progressBar.setVisibility(View.VISIBLE);
    }
}
