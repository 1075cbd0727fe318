/*
 * Checks that tapping a movie tile on the genre grid, the search results, the home row or the home
 * slider opens the detail screen with the tapped movie. Every tap adds one to
 * AppConfig.clickCount, whichever screen it comes from. setUp sets the threshold to 3. After three
 * taps that open detail, the fourth opens ActivityAds instead, carrying the movie, and the counter
 * goes back to zero. The ads screen then forwards to detail whether the ads network is "fb" or
 * "admob".
 */
package com.zenrevio.app;

import static com.zenrevio.app.Grid.assertCarries;
import static com.zenrevio.app.Grid.next;
import static com.zenrevio.app.Grid.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrevio.app.UI.ActivityAds;
import com.zenrevio.app.UI.ActivityDetailMovies;
import com.zenrevio.app.UI.ActivityGenre;
import com.zenrevio.app.UI.ActivitySearch;
import com.zenrevio.app.UI.ActivitySplash;
import com.zenrevio.app.UI.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.home.HomeFragment;
import app.movies.core.config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class TileTapTest {
    @Before
    public void setUp() {
        // These statics keep their values between tests, so each test starts from a zero count and
        // a threshold of 3. MainActivity.showCount and HomeFragment.countShowValue both get that
        // 3.
        ActivitySplash.playStatus = "";
        ActivitySplash.deviceStatus = "";
        AppConfig.clickCount = 0;
        MainActivity.showCount = HomeFragment.countShowValue = 3;
    }

    /**
     * Returns the genre screen's grid only after its adapter has movies, so its tiles can be
     * tapped.
     */
    static RecyclerView genreGrid(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityGenre.class).putExtra("Id", id).putExtra("name", "Action Movies");
        ActivityGenre genre = Robolectric.buildActivity(ActivityGenre.class, intent).setup().get();
        Await.until(() -> genre.getAdapter().getItemCount() > 0);
        return genre.findViewById(R.id.vertical_courses_list);
    }

    /** A detail intent opened, for the movie given, and the shared counter rose by one. */
    static void assertOpensDetail(int id, int count) throws Exception {
        Intent intent = next();
        assertEquals(ActivityDetailMovies.class.getName(), intent.getComponent().getClassName());
        assertCarries(intent, id);
        assertEquals(count, AppConfig.clickCount);
    }

    @Test
    public void gridTapsOpenDetailWithTheTappedMovie() throws Exception {
        // On category "5" the movies are 7 and 2, in that order, so tile 1 is movie 2 and this is
        // the first tap.
        tile(genreGrid("5"), 1).performClick();
        assertOpensDetail(2, 1);
        ActivitySearch search = Robolectric.buildActivity(ActivitySearch.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivitySearch.class).putExtra("search", "o")).setup().get();
        Await.until(() -> search.adapter != null);
        tile(search.recyclerView, 1).performClick();
        // The tap on the search result is the second tap, after the one on the genre grid, so the
        // count reaches 2.
        assertOpensDetail(search.movies.get(1).id, 2);
    }

    @Test
    public void homeRowAndSliderTapsOpenDetailWithTheTappedMovie() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        Await.until(() -> home.actionAdapter != null);
        tile(home.actionMoviesRecycler, 1).performClick();
        assertOpensDetail(2, 1);
        ViewGroup slider = home.infiniteViewPager;
        // The slider is measured and laid out at 1080×1920 so that it has a page child to tap.
        slider.measure(1080, 1920);
        slider.layout(0, 0, 1080, 1920);
        slider.getChildAt(0).findViewById(R.id.imageView).performClick();
        // Movie 7 is on the slider's first page. The count is 2 because the row tap on the same
        // home screen was the first.
        assertOpensDetail(7, 2);
    }

    @Test
    public void thresholdTapGoesThroughAdsToDetail() throws Exception {
        RecyclerView grid = genreGrid("5");
        // Taps one to three open detail for movie 7, and the count climbs from 1 to 3.
        for (int count = 1; count <= 3; count++) {
            tile(grid, 0).performClick();
            assertOpensDetail(7, count);
        }
        // The fourth tap passes the threshold of 3. It opens ActivityAds with the movie and resets
        // the count to 0.
        tile(grid, 0).performClick();
        Intent ad = next();
        assertEquals(ActivityAds.class.getName(), ad.getComponent().getClassName());
        assertCarries(ad, 7);
        assertEquals(0, AppConfig.clickCount);
        // Both ads networks must forward the same intent to detail with movie 7, leave the count
        // at 0 and finish the ads screen.
        for (String network : new String[] {"fb", "admob"}) {
            ActivitySplash.adsStatus = network;
            ActivityAds ads = Robolectric.buildActivity(ActivityAds.class, ad).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertOpensDetail(7, 0);
            assertTrue(ads.isFinishing());
        }
    }
}
