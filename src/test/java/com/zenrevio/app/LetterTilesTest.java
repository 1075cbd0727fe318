/*
 * Checks that movie tiles with no poster show letters drawn from the title, and that the text is
 * cut to two letters once a title is longer than a length that differs by screen. A plain activity
 * hosts each adapter. bind lays out a RecyclerView over the adapter, and letters draws one tile's
 * image and reads back the first text drawn. The row and collection tests read the text from
 * Robolectric's recorded canvas calls. The genre test renders real pixels in native graphics mode
 * to check the tile's colour and its white letters. The last test checks that a tap hides the play
 * icon.
 */
package com.zenrevio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrevio.app.UI.ActivitySplash;

import java.util.ArrayList;
import java.util.List;

import app.model.CollectionCategory;
import app.model.Movie;
import app.movies.adapter.DiscoverAdapter;
import app.movies.adapter.HomeSliderAdapter;
import app.movies.adapter.MovieAdapter;
import app.movies.adapter.MovieAdapter2;
import app.movies.adapter.MovieListAdapter;
import app.movies.adapter.WideMovieAdapter;
import app.movies.core.model.ChannelItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class LetterTilesTest {
    private Activity activity;

    /**
     * Runs before every test. The static ActivitySplash flags stay set between tests, so each test
     * starts from these values unless it sets its own, as the genre test does.
     */
    @Before
    public void setUp() {
        ActivitySplash.playStatus = "ada";
        ActivitySplash.deviceStatus = "nonaktif";
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds list items that carry only a title, which is all the letter tiles read.
     */
    private static ArrayList<ChannelItem> items(String... titles) {
        ArrayList<ChannelItem> items = new ArrayList<>();
        for (String title : titles) {
            ChannelItem item = new ChannelItem();
            item.title = title;
            items.add(item);
        }
        return items;
    }

    /**
     * Idling the main looper after setContentView lets layout run, so the RecyclerView has created
     * and bound its visible children before getChildAt is called.
     */
    private RecyclerView bind(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** Draws the tile's ImageView as the screen does; returns the letters drawn on it. */
    private static String letters(View tile, int id) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888));
        tile.findViewById(id).draw(canvas);
        return shadowOf(canvas).getDrawnTextEvent(0).text;
    }

    /**
     * Needs at least two bound rows, since it reads children 0 and 1.
     */
    private String[] tiles(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = bind(adapter);
        return new String[] {letters(list.getChildAt(0), R.id.image), letters(list.getChildAt(1), R.id.image)};
    }

    /**
     * "Harbor Lights" has 13 characters, more than five, so it becomes "HA". "Heist" has exactly
     * five and is shown whole in upper case.
     */
    @Test
    public void rowsCutTitlesOverFiveToTwoLetters() {
        // MovieAdapter takes Movie objects in its public movies list rather than ChannelItems, so
        // it is filled by hand and then put in the same loop as the other adapters.
        MovieAdapter grid = new MovieAdapter(activity);
        for (String title : new String[] {"Harbor Lights", "Heist"}) {
            Movie movie = new Movie();
            movie.title = title;
            grid.movies.add(movie);
        }
        List<RecyclerView.Adapter<?>> adapters = List.of(new MovieAdapter2(activity, items("Harbor Lights", "Heist")),
                new WideMovieAdapter(activity, items("Harbor Lights", "Heist")),
                new MovieListAdapter(activity, items("Harbor Lights", "Heist")), grid);
        for (RecyclerView.Adapter<?> adapter : adapters) {
            String[] t = tiles(adapter);
            // The adapter's class name is the assertion message, so a failure names the adapter
            // that cut the title wrongly.
            assertEquals(adapter.getClass().getSimpleName(), "HA", t[0]);
            assertEquals(adapter.getClass().getSimpleName(), "HEIST", t[1]);
        }
    }

    @Test
    public void sliderCutsOverThreeAndCollectionsOverTwo() {
        HomeSliderAdapter slider = new HomeSliderAdapter(activity, items("Cars", "Fox"));
        FrameLayout pager = new FrameLayout(activity);
        // The slider's limit is three: "Cars" has four characters and becomes "CA", while "Fox"
        // has three and stays "FOX". Pages come from instantiateItem on a bare FrameLayout, with
        // no ViewPager.
        assertEquals("CA", letters((View) slider.instantiateItem(pager, 0), R.id.imageView));
        assertEquals("FOX", letters((View) slider.instantiateItem(pager, 1), R.id.imageView));
        ArrayList<CollectionCategory> collections = new ArrayList<>();
        for (String name : new String[] {"Fox", "Up"}) {
            CollectionCategory c = new CollectionCategory();
            c.name = name;
            collections.add(c);
        }
        String[] t = tiles(new DiscoverAdapter(activity, collections));
        // Collections cut above two, so "Fox" becomes "FO" and "Up" is kept as "UP".
        assertEquals("FO", t[0]);
        assertEquals("UP", t[1]);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void genreScreenTileShowsItsColourAndLetters() {
        ActivitySplash.playStatus = "";
        ActivitySplash.deviceStatus = "aktif";
        // Uses the real genre screen for category "5", so the tile has its laid-out size. The
        // flags set just above apply only to this test.
        ImageView image = Grid.tile(TileTapTest.genreGrid("5"), 0).findViewById(R.id.image);
        Bitmap shown = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(shown));
        int colour = ((ShapeDrawable) image.getDrawable()).getPaint().getColor();
        // The pixels one in from the top-left and bottom-right corners must both equal the
        // ShapeDrawable's paint colour, which shows the shape fills the whole tile.
        assertEquals(colour, shown.getPixel(1, 1));
        assertEquals(colour, shown.getPixel(shown.getWidth() - 2, shown.getHeight() - 2));
        // Counts white pixels along the middle row. At least one must be white, which is where the
        // letters are painted.
        int white = 0;
        for (int x = 0; x < shown.getWidth(); x++) {
            if (shown.getPixel(x, shown.getHeight() / 2) == Color.WHITE) white++;
        }
        assertTrue(white > 0);
    }

    @Test
    public void playIconHidesOnTapWhenPlayingIsNotAllowed() {
        // With setUp's flags the play icon starts visible, and one click on the tile sets it to
        // GONE.
        View tile = bind(new MovieListAdapter(activity, items("Skybound"))).getChildAt(0);
        View play = tile.findViewById(R.id.imageplay);
        assertEquals(View.VISIBLE, play.getVisibility());
        tile.performClick();
        assertEquals(View.GONE, play.getVisibility());
    }
}
