/*
 * Builds the list of playable servers for one movie. onCreate reads the extras, clears the local
 * subtitle table, and refills it from the "~"-separated subtitle extra. It then asks a
 * LinkResolver to resolve each "~"-separated embed link while a network is available. The resolver
 * reports through its listener, which calls addServers or addServer; both append Movie rows to the
 * shared servers list, combining this screen's fields with the link's id, URL and embed URL, then
 * bind a new ServerEmbedAdapter. The progress bar shown while resolving is hidden by a fixed 6
 * second timer, not when resolution finishes.
 */
package com.zenrevio.app.UI;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrevio.app.R;

import base.common.net.util.ApiUtils;
import app.movies.adapter.ServerEmbedAdapter;
import app.model.Movie;
import app.movies.core.config.AppConfig;
import app.movies.core.data.DatabaseHelper;
import base.movies.app.data.resolver.LinkResolver;
import base.movies.app.data.resolver.link.ServerLink;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ActivityDown extends AppCompatActivity {

    /**
     * Copied from the extras and then copied into every Movie row built by addServers and
     * addServer.
     */
    public String title, image, subtitle, embedUrl, videoUrl,  imdbRating, rated, year, movieId;
    /**
     * The rows the adapter shows; this list grows each time a resolver callback arrives.
     */
    public ArrayList<Movie> servers;
    public ServerEmbedAdapter serverAdapter;
    public RecyclerView recyclerView;
    public DatabaseHelper dbHelper;
    public MaterialProgressBar loadingBar;
    public ImageView backgroundImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server);

        Intent intent = getIntent();
        recyclerView = findViewById(R.id.recycleView);
        // The keys "idmov", "furl" and "Embed" match the ones the detail screen puts when it
        // starts the server screen.
        movieId = intent.getStringExtra("idmov");
        title = intent.getStringExtra("Title");
        image = intent.getStringExtra("Image");
        videoUrl = intent.getStringExtra("furl");
        subtitle = intent.getStringExtra("Subtitle");
        embedUrl = intent.getStringExtra("Embed");
        imdbRating = intent.getStringExtra("IMDBRating");
        rated= intent.getStringExtra("Rated");
        year= intent.getStringExtra("Year");

        servers = new ArrayList<>();
        backgroundImage = findViewById(R.id.background);
        loadingBar = findViewById(R.id.loading);

        setTitle(title);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ApiUtils.with(ActivityDown.this).load(AppConfig.imageBaseUrl+image).into(backgroundImage);
        dbHelper = new DatabaseHelper(getApplicationContext());
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The listener is assigned before any resolve call below, so every callback finds it set.
        serverLoader = new LinkResolver(this);
        // When isList is true, the whole resolved list is added. Otherwise only the first element is
        // added. A null result or a failure calls addServer(null), which refreshes the list
        // without adding a row.
        serverLoader.listener = new LinkResolver.LinkResolverListener() {
            @Override
            public void onCompleted(ArrayList<ServerLink> links, boolean isList) {
                if (isList) {
                    if (links != null) {
                        for (ServerLink s : links) {
                        }
                        addServers(links);
                    } else {
                        addServer(null);
                    }
                } else {
                    ServerLink serv = links.get(0);
                    if (serv != null) {
                        addServer(serv);
                    } else {
                        addServer(null);
                    }
                }
            }
            @Override
            public void onError() {
                addServer(null);
            }
        };
        // Empties the subtitle table when the helper reports at least one row, so rows from a
        // previously opened movie don't remain.
        if (dbHelper.getCount() >= 1) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.execSQL("DELETE FROM  subtitle ");
            db.close();
        }
        //SubTitle
        String[] subTitles = subtitle.split("~");
        for (int i = 0; i < subTitles.length; i++) {
            // Split at the first "-" only, so a URL keeps its hyphens; an entry without one (an
            // empty extra gives such an entry) is skipped.
            String[] line = subTitles[i].split("-", 2);
            if (line.length < 2) continue;
            String titleSubtitle = line[0];
            String urlSubtitle = line[1];
            ContentValues values = new ContentValues();
            // The id is the entry's index in the split array, so a skipped entry leaves a gap in
            // the ids.
            values.put("id", i);
            values.put("title", titleSubtitle);
            values.put("url", urlSubtitle);
            dbHelper.getWritableDatabase().insert("subtitle", null, values);
        }
        //Links
        String[] links = embedUrl.split("~");
        for (int i = 0; i < links.length; i++) {
            String link = links[i];
            String url = links[i];
            // Without a network no resolve is started, the bar stays hidden, and the list stays
            // empty.
            if (isNetworkAvailable()) {
                loadingBar.setVisibility(View.VISIBLE);
                serverLoader.resolve(url);
            }
            if (i==links.length-1){
                if (videoUrl!=null){
                    videoUrl.isEmpty();
                }
            }
        }

        // Bound at once with the list, which may still be empty, so the screen has an adapter
        // before any callback replaces it.
        serverAdapter = new ServerEmbedAdapter(ActivityDown.this, servers);
        recyclerView.setAdapter(serverAdapter);

        final Handler handler = new Handler();
        // Hides the bar after 6000 ms whatever the resolvers have returned by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingBar.setVisibility(View.GONE);
            }
        }, 6000);
    }

    public LinkResolver serverLoader;

    @SuppressLint("StaticFieldLeak")
    public final void addServers(ArrayList<ServerLink> links) {
        String[] servers = new String[links.size()];
        for (int i = 0; i < links.size(); i++) {
            servers[i] = links.get(i).quality;
            String stream = links.get(i).url;
            Movie movie = new Movie();
            movie.movieId = movieId;
            movie.image = image;
            movie.title = title;
            movie.imdbRating = imdbRating;
            movie.rated = rated;
            movie.year = year;
            movie.quality = servers[i];
            movie.embedUrl = links.get(i).embedUrl;
            movie.subtitle = subtitle;
            movie.id = links.get(i).id;
            movie.url = stream;
            this.servers.add(movie);
        }
        // A fresh adapter is bound over the whole list on every call, instead of notifying the
        // existing one.
        serverAdapter = new ServerEmbedAdapter(ActivityDown.this, this.servers);
        recyclerView.setAdapter(serverAdapter);
    }

    // Jika data ditemukan
    public final void addServer(ServerLink link) {
        // A single link is always labelled "HQ"; a null link adds nothing, but the adapter is
        // still rebound.
        if (link != null) {
            String stream = link.url;
            Movie movie = new Movie();
            movie.movieId = movieId;
            movie.quality = "HQ";
            movie.image = image;
            movie.imdbRating = imdbRating;
            movie.rated = rated;
            movie.title = title;
            movie.year = year;
            movie.id = link.id;
            movie.subtitle = subtitle;
            movie.embedUrl = link.embedUrl;
            movie.url = stream;
            this.servers.add(movie);
        }
        serverAdapter = new ServerEmbedAdapter(ActivityDown.this, this.servers);
        recyclerView.setAdapter(serverAdapter);
    }


    @SuppressLint("StaticFieldLeak")
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // isConnectedOrConnecting also counts a network that is still connecting as available.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
