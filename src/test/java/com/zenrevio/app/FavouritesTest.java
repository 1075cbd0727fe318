/*
 * Checks that the favourites screen, left in the background, picks up favourites added meanwhile
 * when it resumes, and that tapping one opens the server screen with that movie's data. Two movies
 * from the genre 5 grid are opened and favourited in turn. The favourites activity is then
 * restarted and resumed; its list must hold both, and the second tile's intent is compared field
 * by field with the catalogue record for that movie.
 */
package com.zenrevio.app;

import static com.zenrevio.app.Grid.next;
import static com.zenrevio.app.Grid.tile;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrevio.app.UI.ActivityDetailMovies;
import com.zenrevio.app.UI.ActivityFavorite;
import com.zenrevio.app.UI.ActivityServer;
import com.zenrevio.app.UI.ActivitySplash;
import com.zenrevio.app.UI.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.movies.core.config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    @Before
    public void setUp() {
        ActivitySplash.playStatus = "ada";
        ActivitySplash.deviceStatus = "aktif";
        AppConfig.clickCount = 0;
        MainActivity.showCount = 3;
    }

    @Test
    public void storedFavouritesListedOnResumeAndTapOpensServers() throws Exception {
        ActivityController<ActivityFavorite> favourites = Robolectric.buildActivity(ActivityFavorite.class).setup();
        View notFound = favourites.get().findViewById(R.id.lyt_not_found);
        RecyclerView grid = favourites.get().findViewById(R.id.vertical_courses_list);
        assertEquals(View.VISIBLE, notFound.getVisibility());
        // Stopping the screen before favourites are added makes restart and resume the only point
        // where its list can refresh.
        favourites.pause().stop();
        RecyclerView action = TileTapTest.genreGrid("5");
        String second = null;
        for (int i = 0; i < 2; i++) {
            tile(action, i).performClick();
            Intent opened = next();
            // After the loop this holds the id of the second movie favourited, which the test
            // expects the second favourites tile to open.
            second = opened.getStringExtra("Id");
            ActivityDetailMovies detail = Robolectric.buildActivity(ActivityDetailMovies.class, opened).setup().get();
            detail.findViewById(R.id.image_favourite).performClick();
        }
        favourites.restart().resume();
        assertEquals(View.GONE, notFound.getVisibility());
        assertEquals(2, grid.getAdapter().getItemCount());
        tile(grid, 1).performClick();
        Intent servers = next();
        assertEquals(ActivityServer.class.getName(), servers.getComponent().getClassName());
        assertEquals(second, servers.getStringExtra("idmov"));
        // Each extra is checked against the raw catalogue record; the first item of every pair is
        // both the extra name and the assertion message.
        JSONObject movie = Grid.record(Integer.parseInt(second));
        String[][] keys = {{"Title", "channel_title"}, {"Image", "channel_thumbnail"}, {"IMDBRating", "imdbrating"},
                {"Subtitle", "channel_subtitle"}, {"Embed", "channel_urlembed"}, {"Rated", "rated"}, {"Year", "year"},
                {"furl", "channel_url"}};
        for (String[] key : keys) assertEquals(key[0], movie.getString(key[1]), servers.getStringExtra(key[0]));
    }
}
