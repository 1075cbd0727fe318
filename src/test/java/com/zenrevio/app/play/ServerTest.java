/*
 * Robolectric tests of ActivityServer, the list of playable rows for one movie. Rows come from the
 * movie's embed pages and CDN parts, the subtitles found are written to DatabaseHelper's table,
 * and a tap starts ActivityExoPlayer with that row's URL and the movie's details. Each test
 * reaches the screen through PlayPath, or rebuilds it from PlayPath's intent with a replaced Embed
 * extra, and waits for rows that arrive asynchronously.
 */
package com.zenrevio.app.play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zenrevio.app.Await;
import com.zenrevio.app.UI.ActivityExoPlayer;
import com.zenrevio.app.UI.ActivityServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.Movie;
import app.model.Subtitle;
import app.movies.core.config.AppConfig;
import app.movies.core.data.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    private static final String B = AppConfig.baseUrl;

    @Test
    public void twoEmbedsAndTwoCdnPartsGiveTheirRowsAndSubtitles() throws Exception {
        // An old subtitle row is seeded first; since the expected list lacks it, opening the
        // screen must replace the table rather than add to it.
        ContentValues old = new ContentValues();
        old.put("id", 5);
        old.put("title", "Old");
        old.put("url", B + "subs/1_English.srt");
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("subtitle", null, old);

        ActivityServer screen = PlayPath.servers(2, 5);

        // A TreeSet ignores the order rows arrive in; each entry is server name, quality, URL and
        // title.
        TreeSet<String> rows = new TreeSet<>();
        for (Movie m : screen.items) rows.add(m.serverName + " " + m.quality + " " + m.url + " " + m.title);
        // Movie 2 yields two CDN parts labelled "[ CDN SERVER ] HD", two qualities from its first
        // embed under "Server A" and one from the second under "Server B".
        assertEquals(new TreeSet<>(List.of(
                "[ CDN SERVER ] HD " + B + "media/2_cdn1.mp4 Steel Horizon",
                "[ CDN SERVER ] HD " + B + "media/2_cdn2.mp4 Steel Horizon",
                "Server A 720p " + B + "media/2_e1_720p.mp4 Steel Horizon",
                "Server A 360p " + B + "media/2_e1_360p.mp4 Steel Horizon",
                "Server B 1080p " + B + "media/2_e2_1080p.mp4 Steel Horizon")), rows);
        List<String> subs = new ArrayList<>();
        for (Subtitle s : screen.dbHelper.getAll()) subs.add(s.title + " " + s.url);
        // This is a List, so order counts: English before Spanish, and nothing left of the seeded
        // "Old" row.
        assertEquals(List.of("English " + B + "subs/2_English.srt", "Spanish " + B + "subs/2_Spanish.srt"), subs);
        // The bar is still up after every row is in and goes only once the main looper's clock
        // moves on, so its hiding is a delayed post within eight seconds.
        assertEquals(View.VISIBLE, screen.loadingBar.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(View.GONE, screen.loadingBar.getVisibility());
    }

    @Test
    public void anEmbedTheServerDoesNotKnowGivesNoRow() throws Exception {
        // Embed URLs are separated by "~"; embed 99 is one the server does not serve, and embed
        // 6/1 is a known one.
        Intent intent = PlayPath.serverIntent(6).putExtra("Embed", B + "embed/99/1~" + B + "embed/6/1");
        ActivityServer screen = Robolectric.buildActivity(ActivityServer.class, intent).setup().get();
        // A missing row gives no count to wait for, so the test waits a fixed second instead.
        long end = System.currentTimeMillis() + 1000; // both answers come well within this
        Await.until(() -> System.currentTimeMillis() > end);
        // Checking the adapter as well as items shows the unknown embed added nothing to either.
        assertEquals(1, screen.recyclerView.getAdapter().getItemCount());
        assertEquals(B + "media/6_e1_720p.mp4", screen.items.get(0).url);
    }

    @Test
    public void anEmbedThatIsTheMediaGivesOneHqRow() throws Exception {
        // An Embed extra that names the media file itself needs no resolving and must yield one
        // row.
        Intent intent = PlayPath.serverIntent(6).putExtra("Embed", B + "media/6_e1_720p.mp4");
        ActivityServer screen = Robolectric.buildActivity(ActivityServer.class, intent).setup().get();
        Await.until(() -> !screen.items.isEmpty());
        assertEquals(1, screen.recyclerView.getAdapter().getItemCount());
        // Such a row carries quality "HQ" and the embed URL unchanged.
        assertEquals("HQ " + B + "media/6_e1_720p.mp4", screen.items.get(0).quality + " " + screen.items.get(0).url);
    }

    @Test
    public void aTappedRowSendsItsOwnUrl() throws Exception {
        ActivityServer screen = PlayPath.servers(2, 5);
        // Row 3 is captured before the tap so its URL can be compared with the furl extra.
        Movie row = screen.items.get(3);
        Intent sent = PlayPath.tap(screen, 3);
        assertEquals(ActivityExoPlayer.class.getName(), sent.getComponent().getClassName());
        assertEquals(row.url, sent.getStringExtra("furl"));
        // Fields joined with "|" for movie 2: title, id, year, IMDb rating, rated and image path.
        assertEquals("Steel Horizon|2|2023|7.8|PG-13|images/2.png", String.join("|", sent.getStringExtra("Title"),
                sent.getStringExtra("idmov"), sent.getStringExtra("Year"), sent.getStringExtra("IMDBRating"),
                sent.getStringExtra("Rated"), sent.getStringExtra("Image")));
    }
}
