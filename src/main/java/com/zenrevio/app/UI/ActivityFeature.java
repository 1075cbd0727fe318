/*
 * Shows a three-column grid of movies that MovieViewModel loads with the "&featured" filter, under
 * the title "Recommended Movies". onCreate sets up the action bar, the ad helpers and the view
 * model, subscribes moviesObserver to the view model's movie LiveData, requests the load, and then
 * builds the RecyclerView and its adapter. Each list the observer receives is appended to the
 * adapter's list, and the not-found layout is shown only while the adapter is empty. The
 * MoviesView callbacks switch the progress bar and the list on and off, and turn errors into short
 * toasts. View lookups go through findViewCached, which remembers each view by its id.
 */
package com.zenrevio.app.UI;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.ads.setup.AdsHelper;
import base.ads.setup.AdsInitializer;
import base.ads.setup.AdsSettings;
import com.zenrevio.app.MoviesView;
import com.zenrevio.app.R;
import com.zenrevio.app.ViewIds;
import app.movies.adapter.MovieAdapter;
import com.zenrevio.app.decoration.GridSpacingDecoration2;
import app.model.Movie;
import app.util.network.NetworkUtils;
import com.zenrevio.app.viewmodel.MovieViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;

public final class ActivityFeature extends AppCompatActivity implements MoviesView {

	/**
	 * Holds the adapter through Kotlin's notNull delegate. Reading it through getAdapter before
	 * setAdapter has stored a value throws IllegalStateException, so onCreate must set the adapter
	 * before anything reads it.
	 */
	public final ReadWriteProperty adapterDelegate = Delegates.INSTANCE.notNull();
	/**
	 * Assigned in onCreate from ViewModelProviders, so the instance is scoped to this activity's
	 * ViewModelStore and survives configuration changes.
	 */
	public MovieViewModel viewModel;

	/**
	 * Property metadata handed to the delegate's getValue and setValue; index 0 describes the
	 * adapter property.
	 */
	public static final KProperty[] propertyRefs;
	static  {
		// Metadata of the delegated "adapter" property
		KProperty[] properties = new KProperty[1];
		MutablePropertyReference1Impl adapterProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ActivityFeature.class), "adapter", "getAdapter()Lcom/zenrevio/app/adapter/AdapterHome;");
		Reflection.mutableProperty1(adapterProperty);
		properties[0] = adapterProperty;
		propertyRefs = properties;
	}

	public final MovieAdapter getAdapter () {
		return (MovieAdapter)adapterDelegate.getValue(this, propertyRefs[0]);
	}

	/**
	 * A null argument throws here before anything is stored, so the delegate never holds null.
	 */
	public final void setAdapter (MovieAdapter adapter) {
		Intrinsics.checkParameterIsNotNull(adapter, "<set-?>");
		adapterDelegate.setValue(this, propertyRefs[0], adapter);
	}

	/**
	 * Order matters. The content view is set before any findViewCached call, and the observer is
	 * registered before loadMovies so that any result the load posts is delivered. LiveData only
	 * dispatches to an owner that is at least started, so the observer cannot run during onCreate,
	 * before setAdapter below has filled the delegate.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_genre);
		setTitle("Recommended Movies");
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowHomeEnabled(true);
		}

		actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		AdsInitializer.initialize(getApplicationContext());
		AdsSettings.load();
		AdsHelper.setup();
		ViewModel model = ViewModelProviders.of(this).get(MovieViewModel.class);
		Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(th\u2026vieViewModel::class.java)");
		MovieViewModel currentViewModel = viewModel = (MovieViewModel)model;
		if (currentViewModel != null) {
			LiveData movies = currentViewModel.getMovies();
			Observer observer = moviesObserver;
			movies.observe(this, observer);
			currentViewModel = viewModel;
			if (currentViewModel != null) {
				// Requests movies with the "&featured" filter and passes this activity as the
				// MoviesView.
				currentViewModel.loadMovies("&featured", this);
				// Starts with the not-found layout hidden; moviesObserver sets its visibility once
				// data arrives.
				LinearLayout notFoundLayout = (LinearLayout)this.findViewCached(ViewIds.lyt_not_found);
				if (notFoundLayout != null) {
					notFoundLayout.setVisibility(View.GONE);
				}

				((RecyclerView)this.findViewCached(ViewIds.vertical_courses_list)).setHasFixedSize(true);
				((RecyclerView)this.findViewCached(ViewIds.vertical_courses_list)).setLayoutManager(new GridLayoutManager(this, 3));
				// The grid above has three columns and a fixed size; this decoration spaces items
				// using the item_offset dimension.
				RecyclerView.ItemDecoration decoration = new GridSpacingDecoration2(this, R.dimen.item_offset);
				((RecyclerView)this.findViewCached(ViewIds.vertical_courses_list)).addItemDecoration(decoration);
				// Fills the notNull delegate; from here on getAdapter succeeds, which
				// moviesObserver relies on.
				this.setAdapter(new MovieAdapter(this));
				RecyclerView list = (RecyclerView)this.findViewCached(ViewIds.vertical_courses_list);
				Intrinsics.checkExpressionValueIsNotNull(list, "vertical_courses_list");
				list.setAdapter(this.getAdapter());
				findViewById(R.id.adView);
			} else {
				// Reached only if viewModel were null; the helper throws
				// UninitializedPropertyAccessException naming the field.
				Intrinsics.throwUninitializedPropertyAccessException("viewModel");
				throw null;
			}
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("viewModel");
			throw null;
		}
	}

	/**
	 * Treats the action-bar Up arrow, enabled in onCreate, as a Back press; other items go to the
	 * superclass.
	 */
	@Override
	public boolean onOptionsItemSelected( MenuItem menuItem) {
		Intrinsics.checkParameterIsNotNull(menuItem, "menuItem");
		if (menuItem.getItemId() == android.R.id.home) {
			this.onBackPressed();
			return true;
		} else {
			return super.onOptionsItemSelected(menuItem);
		}
	}

	/**
	 * Appends each non-null delivered list to the adapter's movies list rather than replacing it,
	 * then refreshes the whole adapter. Example: with 0 items held and 12 delivered, the count
	 * becomes 12 and the not-found layout is hidden; with 0 held and an empty list delivered, the
	 * count stays 0 and the layout is shown. A null delivery changes nothing.
	 */
	public final Observer<ArrayList<Movie>> moviesObserver = (Observer)(new Observer() {
		@Override
		public void onChanged( Object t) {
			ArrayList localList = (ArrayList)t;
			if (localList != null) {
				MovieAdapter adapter = getAdapter();
				ArrayList movies = adapter.movies;
				// If the adapter's list is null, nothing is added, but the adapter is still
				// notified and the empty check still runs.
				if (movies != null) {
					movies.addAll(localList);
				}
				adapter.notifyDataSetChanged();
				LinearLayout notFoundLayout;
				int visibility;
				if (getAdapter().getItemCount() == 0)  {
					notFoundLayout = (LinearLayout)findViewCached(ViewIds.lyt_not_found);
					Intrinsics.checkExpressionValueIsNotNull(notFoundLayout, "lyt_not_found");
					visibility = View.VISIBLE;
				} else {
					notFoundLayout = (LinearLayout)findViewCached(ViewIds.lyt_not_found);
					Intrinsics.checkExpressionValueIsNotNull(notFoundLayout, "lyt_not_found");
					visibility = View.GONE;
				}

				notFoundLayout.setVisibility(visibility);
			}

		}
	});
	/**
	 * Lazily created map from a view id to the view found for it.
	 */
	public HashMap _$_findViewCache;

	/**
	 * Checks the map first and falls back to findViewById, storing the result. A null result is
	 * stored too, but because get then returns null again, the next call repeats the search.
	 */
	public View findViewCached (int id) {
		if (_$_findViewCache == null) {
			_$_findViewCache = new HashMap();
		}

		View view = (View)_$_findViewCache.get(id);
		if (view == null) {
			view = this.findViewById(id);
			_$_findViewCache.put(id, view);
		}

		return view;
	}

	/**
	 * hideProgress and showContent both hide the progress bar; only showContent also makes the
	 * list visible.
	 */
	@Override
	public void hideProgress() {
		ProgressBar progressBar = (ProgressBar)this.findViewCached(ViewIds.progressBar);
		Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * With no network, shows the no_internet message whatever the error. With a network, only a
	 * SocketTimeoutException shows the timeout message; any other error returns without a message.
	 */
	@Override
	public void showError( Throwable error) {
		Resources resources;
		int messageId;
		if (NetworkUtils.companion.isNetworkAvailable(this)) {
			if (!(error instanceof SocketTimeoutException)) {
				return;
			}
			resources = this.getResources();
			messageId = R.string.timeout;
		} else {
			resources = this.getResources();
			messageId = R.string.no_internet;
		}

		Toast.makeText(this, resources.getString(messageId), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showContent() {
		ProgressBar progressBar = (ProgressBar)this.findViewCached(ViewIds.progressBar);
		Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
		progressBar.setVisibility(View.GONE);
		ViewGroup list = (RecyclerView)this.findViewCached(ViewIds.vertical_courses_list);
		Intrinsics.checkExpressionValueIsNotNull(list, "vertical_courses_list");
		list.setVisibility(View.VISIBLE);
	}

	@Override
	public void showProgress() {
		ProgressBar progressBar = (ProgressBar)this.findViewCached(ViewIds.progressBar);
		Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
		progressBar.setVisibility(View.VISIBLE);
	}
}
