/*
 * Robolectric tests of the download screen and its hand-off to the server list. PlayPath supplies
 * the intent a movie's play button sends, and each test points that intent at ActivityDown or
 * ActivityServer, builds the screen, then polls with Await.until because rows and subtitles arrive
 * asynchronously. The first test follows a resolved link through a tap into ActivityServer. The
 * second checks what the Subtitle extra leaves in DatabaseHelper's table.
 */
package com.zenrevio.app.play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zenrevio.app.Await;
import com.zenrevio.app.UI.ActivityDown;
import com.zenrevio.app.UI.ActivityServer;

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
import app.movies.adapter.ServerEmbedAdapter;
import app.movies.core.config.AppConfig;
import app.movies.core.data.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class DownTest {
    /**
     * Every expected URL is built on this base, so the assertions hold whatever base the config
     * names.
     */
    private static final String B = AppConfig.baseUrl;

    @Test
    public void resolvedLinksListAndATapOpensTheServerListForIt() throws Exception {
        // setClass keeps all the play button's extras but retargets them from the class the detail
        // screen named to ActivityDown.
        Intent intent = PlayPath.serverIntent(2).setClass(RuntimeEnvironment.getApplication(), ActivityDown.class);
        ActivityDown screen = Robolectric.buildActivity(ActivityDown.class, intent).setup().get();
        // The three links resolve asynchronously, so the test waits for their count before reading
        // the adapter.
        Await.until(() -> screen.servers.size() == 3);
        TreeSet<String> rows = new TreeSet<>();
        // A TreeSet makes the comparison independent of the order in which links arrive; each row
        // reads as quality, a space, then URL.
        for (Movie m : ((ServerEmbedAdapter) screen.recyclerView.getAdapter()).items) rows.add(m.quality + " " + m.url);
        assertEquals(new TreeSet<>(List.of("720p " + B + "media/2_e1_720p.mp4", "360p " + B + "media/2_e1_360p.mp4",
                "1080p " + B + "media/2_e2_1080p.mp4")), rows);

        // The row is taken before the tap so the started intent can be compared with its URL.
        Movie row = screen.servers.get(2);
        Await.until(() -> screen.recyclerView.findViewHolderForAdapterPosition(2) != null);
        screen.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityServer.class.getName(), sent.getComponent().getClassName());
        // Joining furl, Title and idmov with spaces gives, for movie 2, the row's URL followed by
        // "Steel Horizon 2".
        assertEquals(row.url + " Steel Horizon 2", sent.getStringExtra("furl") + " " + sent.getStringExtra("Title") + " " + sent.getStringExtra("idmov"));
        ActivityServer server = Robolectric.buildActivity(ActivityServer.class, sent).setup().get();
        // More than one row means the server list has filled beyond the first entry; the first row
        // must still be the tapped URL.
        Await.until(() -> server.items.size() > 1);
        assertEquals(row.url, server.items.get(0).url);
    }

    @Test
    public void subtitleExtraWithoutEntriesOpensAndUrlsKeepTheirHyphens() throws Exception {
        Intent sent = PlayPath.serverIntent(6);
        for (Class<? extends Activity> type : List.of(ActivityDown.class, ActivityServer.class)) {
            // An empty extra must give no entry, and "English-" + URL must split at the first
            // hyphen only, so the "en-US" inside the URL survives.
            for (String extra : List.of("", "English-" + B + "subs/6_en-US.srt")) {
                Intent intent = new Intent(sent).setClass(RuntimeEnvironment.getApplication(), type).putExtra("Subtitle", extra);
                Robolectric.buildActivity(type, intent).setup();
                List<String> subs = new ArrayList<>();
                // The table is read afresh each pass; because an empty extra follows a filled one
                // for ActivityServer, the empty result also shows that opening a screen leaves no
                // earlier entry behind.
                for (Subtitle s : new DatabaseHelper(RuntimeEnvironment.getApplication()).getAll()) subs.add(s.title + " " + s.url);
                assertEquals(extra.isEmpty() ? List.of() : List.of("English " + B + "subs/6_en-US.srt"), subs);
            }
        }
    }
}
