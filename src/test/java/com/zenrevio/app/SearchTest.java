/*
 * Checks the search screen. The query from the "search" extra becomes the title. Matches are
 * listed, and when there are none the not-found layout is shown. When offline, the screen sends no
 * request at all.
 */
package com.zenrevio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.zenrevio.app.UI.ActivitySearch;
import com.zenrevio.app.UI.ActivitySplash;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Before
    public void setUp() {
        ActivitySplash.playStatus = "";
    }

    @After
    public void tearDown() {
        Net.reset();
    }

    /**
     * The query goes in the "search" extra, which the screen reads when it starts.
     */
    static ActivitySearch search(String query) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySearch.class).putExtra("search", query);
        return Robolectric.buildActivity(ActivitySearch.class, intent).setup().get();
    }

    @Test
    public void queryListsMatchingTitlesOrNotFound() {
        // Both searches run at once, and the test waits until both adapters exist.
        ActivitySearch light = search("light");
        ActivitySearch none = search("Lights & Shadows");
        Await.until(() -> light.adapter != null && none.adapter != null);
        assertEquals("light", light.getTitle());
        // "light" matches "Harbor Lights" even though the title has a capital L, and it is the
        // only match.
        assertEquals(1, light.adapter.getItemCount());
        assertEquals("Harbor Lights", light.movies.get(0).title);
        assertEquals(View.GONE, light.notFoundLayout.getVisibility());
        assertEquals(View.VISIBLE, light.recyclerView.getVisibility());
        assertEquals(0, none.adapter.getItemCount());
        assertEquals(View.VISIBLE, none.notFoundLayout.getVisibility());
        assertEquals(View.GONE, none.progressBar.getVisibility());
    }

    @Test
    public void offlineRequestsNothing() {
        // Net.offline also resets the request counter, so the count checked below covers only this
        // search.
        Net.offline();
        ActivitySearch light = search("light");
        // These checks run right after setup, without waiting: the offline path must hide the
        // progress bar, make no request through the ProxySelector and leave the adapter null.
        assertEquals(View.GONE, light.progressBar.getVisibility());
        assertEquals(0, Net.requests.get());
        assertNull(light.adapter);
    }
}
