/*
 * Helpers shared by the list tests. layout forces a RecyclerView to bind tiles on a fixed
 * 1080×1920 area, and tile returns one bound tile. next pops the next activity started from the
 * application. record finds a movie by id in the catalogue fetched from AppConfig.listUrl under
 * its GTEMPAT array, and assertCarries uses record with KEYS to compare each detail-screen extra
 * with its record field.
 */
package com.zenrevio.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import app.movies.core.config.AppConfig;
import base.common.net.util.ApiUtils;

/** Tiles of a list screen, the activity the app starts next, and the server's record of a movie. */
public final class Grid {
    /** Detail-screen extra → record field. */
    static final String[][] KEYS = {{"Id", "id"}, {"Title", "channel_title"}, {"Quality", "channel_quality"},
            {"Year", "year"}, {"Image", "channel_thumbnail"}, {"Rated", "rated"}, {"Director", "director"},
            {"Writer", "writer"}, {"Actors", "stars"}, {"IMDBRating", "imdbrating"}, {"Runtime", "runtime"},
            {"EmbedURL", "channel_urlembed"}, {"URL", "channel_url"}, {"Subtitle", "channel_subtitle"},
            {"Genre", "category_name"}, {"Trailer", "channel_trailer"}, {"Country", "country"},
            {"Description", "channel_desc"}, {"Download", "download"}, {"Cat_Id", "cat_id"}};

    private Grid() {}

    /** Lays the list out on a 1080×1920 screen; returns how many tiles are bound. */
    public static int layout(RecyclerView list) {
        // Exact specs make the list take the whole area whatever its layout params, and without
        // measure and layout it has no children to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Counts children, which are the tiles that fit on screen, not the adapter's item count.
        return list.getChildCount();
    }

    public static View tile(RecyclerView list, int position) {
        layout(list);
        // A position outside the laid-out area has no holder, so this call throws a
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static JSONObject record(int id) throws Exception {
        // Fetches the whole catalogue again on every call, through the app's own ApiUtils.fetch.
        JSONArray all = new JSONObject(ApiUtils.fetch(AppConfig.listUrl)).getJSONArray("GTEMPAT");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getInt("id") == id) return all.getJSONObject(i);
        }
        // An id missing from the catalogue fails the test instead of returning null.
        throw new AssertionError("no movie " + id);
    }

    /** The intent carries movie id's own fields under the detail screen's keys ("null" only where the movie has none). */
    public static void assertCarries(Intent intent, int id) throws Exception {
        JSONObject record = record(id);
        for (String[] key : KEYS) {
            String want = record.getString(key[1]), got = intent.getStringExtra(key[0]);
            // Only the pair of an empty record field and a "null" extra is skipped; every other
            // pair goes through assertEquals with the extra name as its message.
            if (!(want.isEmpty() && "null".equals(got))) assertEquals(key[0], want, got);
        }
    }
}
