/*
 * Test helpers that walk the play path as a user would. serverIntent fetches the movie list from
 * AppConfig.listUrl, copies one movie's JSON fields into a detail-screen intent, builds
 * ActivityDetailMovies and returns the intent its play button starts. servers builds
 * ActivityServer from that intent and waits for a row count. tap then brings a row on screen,
 * clicks it and captures what it starts. Calls chain, as in tap(servers(2, 5), 0), and each builds
 * fresh activities.
 */
package com.zenrevio.app.play;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenrevio.app.Await;
import com.zenrevio.app.UI.ActivityDetailMovies;
import com.zenrevio.app.UI.ActivityServer;
import com.zenrevio.app.UI.ActivitySplash;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.movies.core.config.AppConfig;
import base.common.net.util.ApiUtils;

/** The play path as the app walks it: a movie's detail screen, its play button, the server list, a row's tap. */
final class PlayPath {
    /**
     * Pairs of intent extra name then JSON key: even indexes are extras and odd ones the fields
     * they are read from, so "Title" gets channel_title and "Cat_Id" gets cat_id.
     */
    private static final String[] KEYS = {"Id", "id", "Title", "channel_title", "Quality", "channel_quality",
            "Year", "year", "Image", "channel_thumbnail", "Rated", "rated", "Director", "director", "Writer", "writer",
            "IMDBRating", "imdbrating", "Runtime", "runtime", "EmbedURL", "channel_urlembed", "URL", "channel_url",
            "Actors", "stars", "Subtitle", "channel_subtitle", "Genre", "category_name", "Trailer", "channel_trailer",
            "Country", "country", "Download", "download", "Description", "channel_desc", "Cat_Id", "cat_id"};

    /** The intent the detail screen's play button sends for movie id (the detail screen opened as a tile does). */
    static Intent serverIntent(int id) throws Exception {
        // These statics are set before any screen is built, so every screen created afterwards
        // sees the same values.
        ActivitySplash.playStatus = "ada";
        ActivitySplash.deviceStatus = "aktif";
        // The list is fetched by ApiUtils.read and its movies sit under the "GTEMPAT" array.
        JSONArray list = new JSONObject(ApiUtils.read(AppConfig.listUrl)).getJSONArray("GTEMPAT");
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), ActivityDetailMovies.class);
        for (int i = 0; i < list.length(); i++) {
            // Only the entry whose id matches is copied; an id not in the list leaves the intent
            // without movie extras, and the screen is still built.
            if (list.getJSONObject(i).getInt("id") != id) continue;
            // JSONObject.getString throws if a key is absent and turns numbers into text, so an id
            // of 2 becomes the extra "2".
            for (int k = 0; k < KEYS.length; k += 2) detail.putExtra(KEYS[k], list.getJSONObject(i).getString(KEYS[k + 1]));
        }
        ActivityDetailMovies screen = Robolectric.buildActivity(ActivityDetailMovies.class, detail).setup().get();
        screen.playButton.performClick();
        // Robolectric gives null here if the click started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The server list for movie id once all its rows are there. */
    static ActivityServer servers(int id, int rows) throws Exception {
        ActivityServer screen = Robolectric.buildActivity(ActivityServer.class, serverIntent(id)).setup().get();
        // The count must match exactly, so callers pass the full number of rows the movie yields,
        // for example 5 for movie 2.
        Await.until(() -> screen.items.size() == rows);
        return screen;
    }

    /** The intent a tap on row n of the server list sends. */
    static Intent tap(ActivityServer screen, int n) {
        // RecyclerView binds holders only for rows on screen, so the row is scrolled to first;
        // until it is laid out findViewHolderForAdapterPosition returns null, hence the wait.
        screen.recyclerView.scrollToPosition(n);
        Await.until(() -> screen.recyclerView.findViewHolderForAdapterPosition(n) != null);
        screen.recyclerView.findViewHolderForAdapterPosition(n).itemView.performClick();
        return shadowOf(screen).getNextStartedActivity();
    }
}
