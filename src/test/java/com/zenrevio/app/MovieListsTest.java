/*
 * Checks the movie list screens: a category opened by id and name, featured, latest and most
 * watched. It covers the progress bar while a load is still pending, the order of the returned
 * ids, the not-found layout for an empty category, and the toasts shown on a timeout and when
 * offline. Net decides how every request travels. A latch holds the first test's requests back
 * until the test lets them go, and tearDown releases the latch and restores the network after
 * every test.
 */
package com.zenrevio.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrevio.app.UI.ActivityFeature;
import com.zenrevio.app.UI.ActivityGenre;
import com.zenrevio.app.UI.ActivityLatest;
import com.zenrevio.app.UI.ActivityMostWatch;
import com.zenrevio.app.UI.ActivitySplash;

import java.net.InetAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.model.Movie;
import app.movies.adapter.MovieAdapter;

@RunWith(RobolectricTestRunner.class)
public class MovieListsTest {
    /**
     * Held at one until released. Requests routed through the gate in the first test wait on it.
     */
    private final CountDownLatch answer = new CountDownLatch(1);

    @Before
    public void setUp() {
        ActivitySplash.playStatus = "";
    }

    @After
    public void tearDown() {
        // Counting down here releases any request still waiting at the gate, so it does not hang
        // after the test ends. Net.reset then restores the default ProxySelector for the next
        // test.
        answer.countDown();
        Net.reset();
    }

    /**
     * setClass points the intent at the screen being built, so callers can pass a bare Intent
     * carrying only extras.
     */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /**
     * The screen reads "Id" for the category to load and "name" for its title.
     */
    static ActivityGenre genre(String id, String name) {
        return start(ActivityGenre.class, new Intent().putExtra("Id", id).putExtra("name", name));
    }

    static int visibility(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    /**
     * Returns the adapter's movie ids in display order, for comparison with List.of.
     */
    static List<String> ids(MovieAdapter adapter) {
        List<String> ids = new ArrayList<>();
        for (Movie movie : adapter.movies) ids.add(movie.id);
        return ids;
    }

    @Test
    public void categoryListsItsMoviesUnderItsName() throws Exception {
        // Every request waits at the gate until answer is counted down, so the progress bar can be
        // checked while the load is still pending.
        Net.route(uri -> {
            answer.await();
            return Proxy.NO_PROXY;
        });
        ActivityGenre action = genre("5", "Action Movies");
        assertEquals(View.VISIBLE, visibility(action, R.id.progressBar));
        answer.countDown();
        Await.until(() -> action.getAdapter().getItemCount() > 0);
        assertEquals("Action Movies", action.getTitle());
        assertEquals(List.of("7", "2"), ids(action.getAdapter()));
        assertEquals("Skybound", action.getAdapter().movies.get(0).title);
        assertEquals(View.GONE, visibility(action, R.id.progressBar));
        assertEquals(View.VISIBLE, visibility(action, R.id.vertical_courses_list));
        assertEquals(View.GONE, visibility(action, R.id.lyt_not_found));
        // The list lays out movies three to a row.
        assertEquals(3, ((GridLayoutManager) ((RecyclerView) action.findViewById(R.id.vertical_courses_list)).getLayoutManager()).getSpanCount());
    }

    @Test
    public void categoryWithoutMoviesShowsNotFound() {
        // Category "8" returns no movies, so the empty list gives way to the not-found layout and
        // the progress bar is hidden.
        ActivityGenre biography = genre("8", "Biography Movies");
        Await.until(() -> visibility(biography, R.id.lyt_not_found) == View.VISIBLE);
        assertEquals(0, biography.getAdapter().getItemCount());
        assertEquals(View.GONE, visibility(biography, R.id.progressBar));
    }

    @Test
    public void featuredLatestAndMostWatchedListTheirMovies() {
        ActivityFeature feature = start(ActivityFeature.class, new Intent());
        ActivityLatest latest = start(ActivityLatest.class, new Intent());
        ActivityMostWatch most = start(ActivityMostWatch.class, new Intent());
        Await.until(() -> feature.getAdapter().getItemCount() > 0 && latest.getAdapter().getItemCount() > 0 && most.getAdapter().getItemCount() > 0);
        assertEquals(List.of("7", "2", "4"), ids(feature.getAdapter()));
        // Latest lists all twelve movies in a fixed order. Most watched is checked only for its
        // size and its first id, "2".
        assertEquals(List.of("12", "7", "2", "10", "4", "8", "3", "11", "5", "1", "6", "9"), ids(latest.getAdapter()));
        assertEquals(12, most.getAdapter().getItemCount());
        assertEquals("2", most.getAdapter().movies.get(0).id);
    }

    @Test
    public void loadErrorsShowTimeoutOnlineAndNoInternetOffline() throws Exception {
        // Port 0 takes any free port, and the socket is bound to loopback with a backlog of one.
        // It never calls accept, so a request routed to it as an HTTP proxy gets no answer.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Net.route(uri -> new Proxy(Proxy.Type.HTTP, silent.getLocalSocketAddress()));
            ActivityLatest latest = start(ActivityLatest.class, new Intent());
            // a server that never answers: the load gives up after its 10 s timeout
            for (long end = System.currentTimeMillis() + 30_000; ShadowToast.shownToastCount() == 0 && System.currentTimeMillis() < end; ) {
                Await.until(() -> true);
                Thread.sleep(50);
            }
            assertEquals(latest.getString(R.string.timeout), ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, visibility(latest, R.id.progressBar));
        }
        Net.offline();
        ActivityGenre genre = genre("5", "Action Movies");
        // ShadowToast keeps counting across the whole test, so the offline toast is the second
        // one, after the timeout toast.
        Await.until(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(genre.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(0, genre.getAdapter().getItemCount());
    }
}
