/*
 * Exercises the home fragment that MainActivity shows after consent: home() accepts the consent
 * screen and follows the intent it starts, and loaded waits until the fragment's progress bar is
 * gone. The first test reads the default feed and checks each row's ids, which sections show, and
 * the counts copied into static fields. The others point AppConfig.HOME_URL at a local HttpServer
 * returning a fixed body, often the default feed with one field changed. The offline test checks
 * the toast and that no AsyncTask was queued.
 */
package com.zenrevio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.zenrevio.app.UI.ActivityGenre;
import com.zenrevio.app.UI.ActivitySplash;
import com.zenrevio.app.UI.GDPRact;
import com.zenrevio.app.UI.MainActivity;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.home.HomeFragment;
import app.movies.adapter.WideMovieAdapter;
import app.movies.core.config.AppConfig;
import base.common.net.util.ApiUtils;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Saved so restore can put the feed URL back, since serve overwrites the static
     * AppConfig.HOME_URL.
     */
    private final String homeUrl = AppConfig.HOME_URL;
    private HttpServer server;

    @Before
    public void reset() {
        // The feed writes these statics and the fragment reads them, so they are cleared to keep
        // one test's values from reaching the next; the count_show test expects showCount's 0 from
        // here to survive.
        ActivitySplash.bannerFront = "";
        HomeFragment.message = HomeFragment.link = "";
        HomeFragment.countShowValue = MainActivity.showCount = 0;
    }

    @After
    public void restore() {
        AppConfig.HOME_URL = homeUrl;
        // stop(0) closes the server without waiting for open exchanges to finish.
        if (server != null) server.stop(0);
    }

    static MainActivity home() throws Exception {
        GDPRact consent = Robolectric.buildActivity(GDPRact.class).setup().get();
        consent.findViewById(R.id.btn_agree).performClick();
        return LaunchTest.follow(consent);
    }

    static HomeFragment loaded(MainActivity main) {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // A hidden progress bar marks that the feed reply has been handled, whether it filled the
        // rows or showed not-found.
        Await.until(() -> home.progressBar.getVisibility() == View.GONE);
        return home;
    }

    private void serve(String body) throws Exception {
        // Port 0 lets the system pick a free port, which getAddress reads back below.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", x -> {
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer to send no body, which the empty-reply case needs;
            // any other body is sent with its exact byte length.
            x.sendResponseHeaders(200, b.length == 0 ? -1 : b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        server.start();
        AppConfig.HOME_URL = "http://localhost:" + server.getAddress().getPort() + "/";
    }

    private static List<Integer> ids(RecyclerView row) {
        return ((WideMovieAdapter) row.getAdapter()).movies.stream().map(m -> m.id).collect(Collectors.toList());
    }

    @Test
    public void feedFillsHomeRowsFromTheCatalogue() throws Exception {
        HomeFragment home = loaded(home());
        // Each row's ids are read from its WideMovieAdapter and compared in order.
        assertEquals(List.of(12, 7, 2, 10, 4, 8, 3, 11, 5, 1, 6, 9), ids(home.latestMoviesRecycler));
        assertEquals(List.of(7, 2), ids(home.actionMoviesRecycler));
        assertEquals(List.of(12, 2), ids(home.scifiMoviesRecycler));
        assertEquals(View.VISIBLE, home.actionLayout.getVisibility());
        assertEquals(View.GONE, home.biographyLayout.getVisibility());
        assertEquals(View.GONE, home.westernLayout.getVisibility());
        assertEquals(3, home.infiniteViewPager.getAdapter().getCount());
        assertEquals(7, home.categoryRecycler.getAdapter().getItemCount());
        assertEquals(3, home.collectionRecycler.getAdapter().getItemCount());
        // Both counts go from the 0 set in reset to 3 after the feed, while the non-numeric
        // count_show test leaves them at 0.
        assertEquals(3, MainActivity.showCount);
        assertEquals(3, HomeFragment.countShowValue);
        // Advancing the looper clock by 100 ms lets delayed posts run before the bound tiles are
        // counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(home.latestMoviesRecycler.getChildCount() > 0);

        // Tapping the action section opens the genre screen with id "5" and the section's title.
        home.actionLayout.performClick();
        Intent genre = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(ActivityGenre.class.getName(), genre.getComponent().getClassName());
        assertEquals("5", genre.getStringExtra("Id"));
        assertEquals("Action Movies", genre.getStringExtra("name"));
    }

    @Test
    public void emptyReplyShowsNotFound() throws Exception {
        serve("");
        HomeFragment home = loaded(home());
        assertEquals(View.VISIBLE, home.notFoundLayout.getVisibility());
        assertEquals(View.GONE, home.frontHome.getVisibility());
    }

    @Test
    public void feedMessageShowsOverlayAndDismissHidesIt() throws Exception {
        // The default feed is fetched and changed in one field, so everything else matches the
        // first test's data.
        JSONObject feed = new JSONObject(ApiUtils.fetch(homeUrl));
        feed.getJSONObject("GTEMPAT").getJSONArray("app").getJSONObject(0).put("message", "Hello");
        serve(feed.toString());
        // With a feed message and bannerFront "ada", the update overlay and message show and
        // frontHome stays hidden until dismiss is clicked.
        ActivitySplash.bannerFront = "ada";
        HomeFragment home = loaded(home());
        assertEquals(View.VISIBLE, home.updateLayout.getVisibility());
        assertEquals(View.VISIBLE, home.messageLayout.getVisibility());
        assertEquals("Hello", ((TextView) home.getView().findViewById(R.id.psn)).getText().toString());
        assertEquals(View.VISIBLE, home.updateButton.getVisibility());
        assertEquals(View.GONE, home.frontHome.getVisibility());
        home.dismissButton.performClick();
        assertEquals(View.GONE, home.messageLayout.getVisibility());
        assertEquals(View.VISIBLE, home.frontHome.getVisibility());
    }

    @Test
    public void countShowThatIsNoNumberKeepsTheCountsAndFillsTheRows() throws Exception {
        JSONObject feed = new JSONObject(ApiUtils.fetch(homeUrl));
        // count_show is replaced by a value that is no number; the rows must still fill and
        // showCount must keep its reset value.
        feed.getJSONObject("GTEMPAT").getJSONArray("app").getJSONObject(0).put("count_show", "");
        serve(feed.toString());
        HomeFragment home = loaded(home());
        assertEquals(List.of(7, 2), ids(home.actionMoviesRecycler));
        assertEquals(0, MainActivity.showCount);
    }

    @Test
    public void offlineShowsToastAndSendsNoRequest() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Marks the default network inactive, so the app sees no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        // Comparing the executor's task count before and after shows that no AsyncTask was
        // submitted while offline.
        long tasks = ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getTaskCount();
        home();
        assertEquals(app.getString(R.string.conne_msg1), ShadowToast.getTextOfLatestToast());
        assertEquals(tasks, ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getTaskCount());
    }
}
