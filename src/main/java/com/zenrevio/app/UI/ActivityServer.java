/*
 * Builds the list of playable sources for one movie. onCreate reads the movie details from intent
 * extras. It empties and refills the subtitle table from the "~"-separated Subtitle extra, then
 * hands each "~"-separated Embed entry to LinkResolver while the network is up. Resolved links
 * come back through the listener, which calls addLink or addLinks; both append Movie rows to the
 * shared items list and bind a fresh ExoEmbedAdapter. CDN entries from the "furl" extra, separated
 * by "=>", are appended directly in onCreate. A delayed handler hides the loading bar after eight
 * seconds, however many resolutions have finished.
 */
package com.zenrevio.app.UI;

import android.annotation.SuppressLint;
import android.content.ContentValues;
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
import app.model.Movie;
import app.movies.core.config.AppConfig;
import app.movies.core.data.DatabaseHelper;
import base.movies.app.data.resolver.LinkResolver;
import base.movies.app.data.resolver.link.ServerLink;
import app.movies.adapter.ExoEmbedAdapter;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ActivityServer extends AppCompatActivity {

    public String title;
    public String movieId;
    public String image;
    public String cdnUrl;
    public String subtitle;
    public String embedUrls;
    public String imdbRating;
    public String rated;
    public String year;
    public ArrayList<Movie> items;
    public RecyclerView recyclerView;
    public ExoEmbedAdapter adapter;
    public LinkResolver linkResolver;
    public MaterialProgressBar loadingBar;
    public DatabaseHelper dbHelper;

    public ImageView background;

    /**
     * Appends one row tagged "HQ" carrying the link's server name and URL. A null argument, passed
     * from onError or a null list, adds nothing but still rebinds the adapter over the current
     * items.
     */
    public final void addLink(ServerLink serverLink){
        if(serverLink!=null){
            final String videoUrl = serverLink.url;
            Movie model = new Movie();
            model.movieId = movieId;
            model.quality = "HQ";
            model.image = image;
            model.imdbRating = imdbRating;
            model.rated = rated;
            model.title = title;
            model.year = year;
            model.serverName = serverLink.serverName;
            model.url = videoUrl;
            items.add(model);
        }
        // A new adapter is built on every call instead of notifying the old one, so the whole list
        // is redrawn from items.
        adapter = new ExoEmbedAdapter(ActivityServer.this, items);
        recyclerView.setAdapter(adapter);
    }

    /**
     * True only when an active network exists and is connected or connecting; with no active
     * network it returns false.
     */
    @SuppressLint("StaticFieldLeak")
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(this.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server);

        Intent intent = getIntent();

        recyclerView = findViewById(R.id.recycleView);
        // A missing extra comes back as null. subtitle and embedUrls are split below without a
        // null check, so both extras are required.
        movieId = intent.getStringExtra("idmov");
        title = intent.getStringExtra("Title");
        image = intent.getStringExtra("Image");
        cdnUrl = intent.getStringExtra("furl");
        subtitle = intent.getStringExtra("Subtitle");
        embedUrls = intent.getStringExtra("Embed");
        imdbRating = intent.getStringExtra("IMDBRating");
        rated = intent.getStringExtra("Rated");
        year = intent.getStringExtra("Year");
        items = new ArrayList<>();

        background = findViewById(R.id.background);
        loadingBar = findViewById(R.id.loading);

        setTitle(title);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ApiUtils.with(this).load(AppConfig.imageBaseUrl + image).into(background);

        dbHelper = new DatabaseHelper(getApplicationContext());

        // Size is not fixed because rows keep arriving as links are resolved.
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));


        linkResolver = new LinkResolver(ActivityServer.this);
        // Both callbacks funnel into addLink or addLinks. With isArrayList false only
        // serverLinks.get(0) is used, so that path needs a non-null list with at least one
        // element.
        linkResolver.listener = new LinkResolver.LinkResolverListener() {
            @Override
            public void onError() {
                addLink(null);
            }

            @Override
            public void onCompleted(ArrayList<ServerLink> serverLinks, boolean isArrayList) {
                if(isArrayList){
                    if(serverLinks!=null) {
                        for (ServerLink serverLink : serverLinks){
                        }
                        addLinks(serverLinks);
                    } else {
                        addLink(null);
                    }
                } else addLink(serverLinks.get(0));
            }
        };

        // Clears every subtitle row once the helper reports at least one, so the table holds only
        // the subtitles of the movie opened now.
        if (dbHelper.getCount() >= 1) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.execSQL("DELETE FROM  subtitle ");
            db.close();
        }


        //Insert multi subtitles to database
        String[] listSubs = subtitle.split("~");
        // Each "~" entry is split at its first "-" into title and URL, so a URL keeps its own
        // hyphens. For example, "English-a.srt~French-b-c.srt" gives rows (0, English, a.srt) and
        // (1, French, b-c.srt). An entry without "-", such as the one an empty extra gives, is
        // skipped. A null extra still fails here.
        for (int is = 0; is < listSubs.length; is++) {
            String[] listSub = listSubs[is].split("-", 2);
            if (listSub.length < 2) continue;
            String subTitle = listSub[0];
            String subUrl = listSub[1];

            ContentValues values = new ContentValues();
            // The id is the entry's index in the full "~" list, so skipped entries leave gaps:
            // "x~English-a.srt" stores only a row with id 1.
            values.put("id", is);
            values.put("title", subTitle);
            values.put("url", subUrl);

            //Inserting row
            dbHelper.getWritableDatabase().insert("subtitle", null, values);
        }

        // Each "~" piece is resolved separately. split always returns at least one element, so the
        // loop below runs at least once.
        final String[] urlMovies = embedUrls.split("~");

        int length = urlMovies.length;

        for (int i = 0; i < length; i++) {
            final String nameMovies = urlMovies[i];
            final String linkMovies = urlMovies[i];
            // Connectivity is checked per entry. An entry met while offline is skipped with no
            // retry, and the loading bar is then not shown for it.
            if (isNetworkConnected()) {
                loadingBar.setVisibility(View.VISIBLE);
                // Results are delivered through the listener set above, which appends them to
                // items.
                linkResolver.resolve(linkMovies);
            }

            // Runs once, on the last pass, so the CDN rows are added a single time. For "a=>b" two
            // "HD" rows named "[ CDN SERVER ]" are appended, with URLs a and b.
            if (i == length - 1) {
                if (cdnUrl != null && !cdnUrl.isEmpty()) {
                    String[] videoMovs = cdnUrl.split("=>");
                    for (int v = 0; v < videoMovs.length; v++) {

                        Movie model = new Movie();
                        model.movieId = movieId;
                        model.quality = "HD";
                        model.serverName = "[ CDN SERVER ]";
                        model.image = image;
                        model.title = title;
                        model.imdbRating = imdbRating;
                        model.rated = rated;
                        model.year = year;
                        model.url = videoMovs[v];
                        items.add(model);

                    }
                    adapter = new ExoEmbedAdapter(ActivityServer.this, items);
                    recyclerView.setAdapter(adapter);
                }
            }
        }

        // Rebinds after the loop so the list shows the current items even when no CDN URL was
        // given.
        adapter = new ExoEmbedAdapter(ActivityServer.this, items);
        recyclerView.setAdapter(adapter);

        android.os.Handler handler = new Handler();
        // Fixed 8000 ms delay; links that resolve later are still appended, because addLink and
        // addLinks rebind on their own.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingBar.setVisibility(View.GONE);
            }
        }, 8000);
    }

    @SuppressLint("StaticFieldLeak")
    public final void addLinks(ArrayList<ServerLink> serverLinks) {
        final String[] listLink = new String[serverLinks.size()];
        for(int i = 0; i < serverLinks.size(); i++){
            listLink[i] = serverLinks.get(i).quality;
            final String videoUrl = serverLinks.get(i).url;
            Movie model = new Movie();
            model.movieId = movieId;
            model.image = image;
            model.title = title;
            model.imdbRating = imdbRating;
            model.rated = rated;
            model.year = year;
            model.quality = listLink[i];
            model.subtitle = serverLinks.get(i).subtitle;
            model.serverName = serverLinks.get(i).serverName;
            model.url = videoUrl;
            items.add(model);

        }
        adapter = new ExoEmbedAdapter(ActivityServer.this, items);
        recyclerView.setAdapter(adapter);
    }
}
