/*
 * Shows a three-column grid of movies in one category, chosen by the "Id" and "name" extras of the
 * launching Intent. onCreate reads those extras, sets the name as the title, sets up the action
 * bar, the ad helpers and the view model, subscribes moviesObserver to the view model's movie
 * LiveData, requests the load with a "&cat_id=" filter, and then builds the RecyclerView and its
 * adapter. Each list the observer receives is appended to the adapter's list, and the not-found
 * layout is shown only while the adapter is empty. The MoviesView callbacks switch the progress
 * bar and the list on and off, and turn errors into short toasts. View lookups go through
 * findViewCached.
 */
package com.zenrevio.app.UI;

import android.content.Intent;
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

public final class ActivityGenre extends AppCompatActivity implements MoviesView {
	/**
	 * Kotlin notNull delegate for the adapter: getAdapter throws IllegalStateException until
	 * setAdapter has stored a value, so onCreate must set it first.
	 */
	public final ReadWriteProperty adapterDelegate = Delegates.INSTANCE.notNull();
	/**
	 * Obtained from ViewModelProviders in onCreate, scoped to this activity's ViewModelStore.
	 */
	public MovieViewModel viewModel;
	/**
	 * From the Intent's "Id" extra; null when that extra is absent.
	 */
	public String categoryId;
	/**
	 * From the Intent's "name" extra, used as the screen title.
	 */
	public String categoryName;

	/**
	 * Property metadata passed to the delegate; index 0 describes the adapter property.
	 */
	public static final KProperty[] propertyRefs;
	static  {
		// Metadata of the delegated "adapter" property
		KProperty[] properties = new KProperty[1];
		MutablePropertyReference1Impl adapterProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ActivityGenre.class), "adapter", "getAdapter()Lcom/zenrevio/app/adapter/AdapterHome;");
		Reflection.mutableProperty1(adapterProperty);
		properties[0] = adapterProperty;
		propertyRefs = properties;
	}

	public final MovieAdapter getAdapter () {
		return (MovieAdapter)adapterDelegate.getValue(this, propertyRefs[0]);
	}

	/**
	 * A null argument throws before anything is stored, so the delegate never holds null.
	 */
	public final void setAdapter (MovieAdapter adapter) {
		Intrinsics.checkParameterIsNotNull(adapter, "<set-?>");
		adapterDelegate.setValue(this, propertyRefs[0], adapter);
	}

	/**
	 * The extras are read before the title and the filter, which depend on them. The observer is
	 * registered before loadMovies so that results are delivered. LiveData only dispatches to a
	 * started owner, so the observer cannot run before setAdapter below fills the delegate.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_genre);
		Intent intent = this.getIntent();
		categoryId = intent.getStringExtra("Id");
		categoryName = intent.getStringExtra("name");
		setTitle(categoryName);
		ActionBar actionBar = this.getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowHomeEnabled(true);
		}

		actionBar = this.getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}


		AdsInitializer.initialize(getApplicationContext());
		AdsSettings.load();
		AdsHelper.setup();

		ViewModel model = ViewModelProviders.of(this).get(MovieViewModel.class);
		Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(th\u2026vieViewModel::class.java)");
		// model is reused to hold the field, so the null check below reads viewModel as it was
		// stored.
		viewModel = (MovieViewModel)model;
		model = viewModel;
		if (model != null) {
			LiveData movies = ((MovieViewModel)model).getMovies();
			Observer observer = moviesObserver;
			movies.observe(this, observer);
			model = viewModel;
			if (model != null) {
				// Builds the filter by appending the category id. An Id of "12" gives
				// "&cat_id=12"; a missing extra makes StringBuilder append the text "null", giving
				// "&cat_id=null".
				StringBuilder query = new StringBuilder();
				query.append("&cat_id=");
				query.append(categoryId);
				String filter = query.toString();
				((MovieViewModel)model).loadMovies(filter, this);
				// Starts with the not-found layout hidden; moviesObserver sets its visibility once
				// data arrives.
				LinearLayout notFoundLayout = (LinearLayout)this.findViewCached(ViewIds.lyt_not_found);
				if (notFoundLayout != null) {
					notFoundLayout.setVisibility(View.GONE);
				}

				((RecyclerView)this.findViewCached(ViewIds.vertical_courses_list)).setHasFixedSize(true);
				((RecyclerView)this.findViewCached(ViewIds.vertical_courses_list)).setLayoutManager(new GridLayoutManager(this, 3));
				// The grid above has three columns and a fixed size; this decoration spaces items
				// by the item_offset dimension.
				RecyclerView.ItemDecoration decoration = new GridSpacingDecoration2(this, R.dimen.item_offset);
				((RecyclerView)this.findViewCached(ViewIds.vertical_courses_list)).addItemDecoration(decoration);
				// Fills the delegate; moviesObserver calls getAdapter and depends on this having
				// run.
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
	 * Treats the Up arrow as a Back press; other items go to the superclass.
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
	 * Adds each non-null delivered list to the end of the adapter's movies list, then refreshes
	 * the whole adapter. Example: 8 items held plus 4 delivered gives 12, and the not-found layout
	 * stays hidden; 0 held plus an empty list keeps 0 and shows it. A null delivery does nothing.
	 */
	public final Observer<ArrayList<Movie>> moviesObserver = (Observer)(new Observer() {
		@Override
		public void onChanged(Object o) {
			ArrayList localList = (ArrayList)o;
			if (localList != null) {
				MovieAdapter adapter = getAdapter();
				ArrayList movies = adapter.movies;
				// With a null adapter list nothing is added, yet the notify and the empty check
				// still run.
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
	 * Lazily created map from a view id to its view.
	 */
	public HashMap _$_findViewCache;

	/**
	 * Checks the map first, then falls back to findViewById and stores the result. A stored null
	 * reads back as null, so that id is searched again on the next call.
	 */
	public View findViewCached ( int id) {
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
	 * Only hides the progress bar; showContent hides it as well and also shows the list.
	 */
	@Override
	public void hideProgress() {
		ProgressBar progressBar = (ProgressBar)this.findViewCached(ViewIds.progressBar);
		Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * Without a network, shows no_internet for any error. With a network, a SocketTimeoutException
	 * shows the timeout message and every other error is ignored.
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
