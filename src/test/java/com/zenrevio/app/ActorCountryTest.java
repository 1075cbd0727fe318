/*
 * Checks that the actor and country list screens, each started with a name in an intent extra,
 * list the matching movies in the expected order, or show the not-found layout and no tiles when
 * nothing matches. start builds an activity with that one extra and runs it through full setup.
 * shown waits for the list's adapter, checks the not-found visibility and the number of laid-out
 * tiles against the activity's own movies list, and returns that list's ids for an ordered
 * comparison.
 */
package com.zenrevio.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrevio.app.UI.ActivityMovieActor;
import com.zenrevio.app.UI.ActivityMovieCountry;
import com.zenrevio.app.UI.ActivitySplash;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.movies.core.model.ChannelItem;

@RunWith(RobolectricTestRunner.class)
public class ActorCountryTest {
    @Before
    public void setUp() {
        // playStatus is a static field that other tests set, so it is cleared here to keep this
        // class independent of test order.
        ActivitySplash.playStatus = "";
    }

    static <T extends Activity> T start(Class<T> screen, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static List<Integer> shown(Activity screen, List<ChannelItem> movies) {
        RecyclerView list = screen.findViewById(R.id.vertical_courses_list);
        // Await runs the main looper until the adapter field has been set on the list.
        Await.until(() -> list.getAdapter() != null);
        // An empty result must show the not-found layout (VISIBLE); any other result must hide it
        // (GONE).
        assertEquals(movies.isEmpty() ? View.VISIBLE : View.GONE, screen.findViewById(R.id.lyt_not_found).getVisibility());
        // Compares against children laid out on a 1080×1920 area, so every expected movie must fit
        // on one screen.
        assertEquals(movies.size(), Grid.layout(list));
        List<Integer> ids = new ArrayList<>();
        for (ChannelItem movie : movies) ids.add(movie.id);
        return ids;
    }

    @Test
    public void actorListsTheirMoviesOrNotFound() {
        ActivityMovieActor actor = start(ActivityMovieActor.class, "get_actor_movies", "Tom Ashby");
        // The ids come from the activity's own list, so this checks both which movies were picked
        // and their order.
        assertEquals(List.of(10, 4, 1), shown(actor, actor.movies));
        assertEquals("Tom Ashby Movies", actor.getTitle());
        ActivityMovieActor nobody = start(ActivityMovieActor.class, "get_actor_movies", "Nobody Known");
        assertEquals(List.of(), shown(nobody, nobody.movies));
    }

    @Test
    public void countryListsItsMoviesOrNotFound() {
        ActivityMovieCountry country = start(ActivityMovieCountry.class, "get_country_movies", "United States");
        assertEquals(List.of(2, 10, 1, 9), shown(country, country.movies));
        assertEquals("United States", country.getTitle());
        ActivityMovieCountry nowhere = start(ActivityMovieCountry.class, "get_country_movies", "Atlantis");
        assertEquals(List.of(), shown(nowhere, nowhere.movies));
    }
}
