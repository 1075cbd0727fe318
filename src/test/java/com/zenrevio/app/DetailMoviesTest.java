/*
 * Drives the movie detail screen the way a user reaches it: a search screen is started with a
 * query, its first result tile is tapped, and the intent from that tap builds the detail activity.
 * Each test then checks what the screen shows or starts on a click: text fields and the expandable
 * description, genre chips, the related-movies fragment, the favourite toggle and its stored copy,
 * the share, trailer and store intents, play-button gating by static splash fields, and the cast
 * and country links.
 */
package com.zenrevio.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrevio.app.UI.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.home.HomeFragment;
import app.movies.adapter.WideMovieAdapter;
import app.movies.core.config.AppConfig;
import app.movies.core.model.ChannelItem;
import app.movies.main.fragment.RelatedMoviesFragment;

@RunWith(RobolectricTestRunner.class)
public class DetailMoviesTest {

    /**
     * Statics read by the screens are reset before each test so results do not depend on order;
     * playStatus "ada" with deviceStatus "aktif" is the pair under which play() expects the play
     * button to be visible.
     */
    @Before
    public void reset() {
        ActivitySplash.playStatus = "ada";
        ActivitySplash.deviceStatus = "aktif";
        AppConfig.clickCount = 0;
        HomeFragment.countShowValue = 100;
        MainActivity.showCount = 100;
    }

    // Searches for the title, taps its tile and opens the detail screen with the intent the tile sent.
    private static ActivityDetailMovies open(String query) {
        // The query goes in the "search" extra, and Await runs the looper until the search
        // screen's adapter field is set.
        ActivitySearch search = Robolectric.buildActivity(ActivitySearch.class, new Intent().putExtra("search", query)).setup().get();
        Await.until(() -> search.adapter != null);
        // Only the first result is tapped, so each query used below must put the intended movie
        // first.
        Intent i = tap(search, search.recyclerView, 0);
        // Confirms the tile targets the detail screen before that same intent is used to build it.
        assertEquals(ActivityDetailMovies.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityDetailMovies.class, i).setup().get();
    }

    private static Intent tap(Activity host, RecyclerView list, int position) {
        // A RecyclerView creates no view holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null without these two calls.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rootLayout).performClick();
        // getNextStartedActivity removes and returns the oldest unread started intent, so each tap
        // must be read before the next one.
        return shadowOf(host).getNextStartedActivity();
    }

    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int icon(ActivityDetailMovies a) {
        // getCreatedFromResId gives the resource the button's current drawable was made from, so
        // icons are compared by resource id rather than by pixels.
        return shadowOf(a.favouriteButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsMovie() {
        ActivityDetailMovies a = open("steel");
        assertEquals("Steel Horizon", ((Toolbar) a.findViewById(R.id.flexible_example_toolbar)).getTitle().toString());
        assertEquals("7.8", text(a, R.id.rate));
        assertEquals("2023", text(a, R.id.year));
        assertEquals("128 min", text(a, R.id.runtime));
        assertEquals("PG-13", text(a, R.id.rated));
        assertEquals("Victor Hale", text(a, R.id.director));
        assertEquals("Jack Rowan, Lena Ortiz", text(a, R.id.cast));
        assertEquals("United States", text(a, R.id.country));
        assertEquals("A pilot races a failing orbital station back to Earth.", text(a, R.id.txt_details));
        // The description starts collapsed at three lines; more expands it to Integer.MAX_VALUE
        // lines and hides itself, and less restores three lines and swaps the buttons back.
        assertEquals(3, a.detailsText.getMaxLines());
        a.moreButton.performClick();
        assertEquals(Integer.MAX_VALUE, a.detailsText.getMaxLines());
        assertEquals(View.GONE, a.moreButton.getVisibility());
        a.lessButton.performClick();
        assertEquals(3, a.detailsText.getMaxLines());
        assertEquals(View.VISIBLE, a.moreButton.getVisibility());
        assertEquals(View.GONE, a.lessButton.getVisibility());
        // Waits until the cover holds a bitmap, so a cover that never loads fails through the 10 s
        // timeout.
        Await.until(() -> a.coverImage.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void genreChips() {
        ActivityDetailMovies a = open("skybound");
        // Each row pairs a chip's label with the genre id its click must send in the Id extra, in
        // chip order.
        String[][] chips = {{"Adventure", "6"}, {"Family", "13"}, {"Action", "5"}};
        int[] ids = {R.id.genre1, R.id.genre2, R.id.genre3};
        for (int i = 0; i < 3; i++) {
            assertEquals(chips[i][0], text(a, ids[i]));
            Intent g = click(a, ids[i]);
            assertEquals(ActivityGenre.class.getName(), g.getComponent().getClassName());
            assertEquals(chips[i][1], g.getStringExtra("Id"));
            assertEquals(chips[i][0], g.getStringExtra("name"));
        }
        // A movie with three genres leaves the fourth chip hidden.
        assertEquals(View.GONE, a.genreText4.getVisibility());
        // A single-genre movie shows only the first chip, whose click sends that genre's id and
        // name.
        ActivityDetailMovies one = open("laugh");
        assertEquals(View.VISIBLE, one.genreText1.getVisibility());
        assertEquals(View.GONE, one.genreText2.getVisibility());
        Intent g = click(one, R.id.genre1);
        assertEquals("9", g.getStringExtra("Id"));
        assertEquals("Comedy", g.getStringExtra("name"));
    }

    @Test
    public void relatedMovies() {
        ActivityDetailMovies a = open("steel");
        // The related fragment is attached to Container some time after setup, so the test waits
        // for it before reading its list.
        Await.until(() -> a.fragmentManager.findFragmentById(R.id.Container) instanceof RelatedMoviesFragment);
        RecyclerView row = a.fragmentManager.findFragmentById(R.id.Container).getView().findViewById(R.id.rv_related);
        ArrayList<ChannelItem> shown = ((WideMovieAdapter) row.getAdapter()).movies;
        assertEquals(2, shown.size());
        assertEquals("Last Signal", shown.get(0).title);
        assertEquals("Skybound", shown.get(1).title);
        assertEquals(View.VISIBLE, a.relatedLayout.getVisibility());
        // Tapping the second related tile must start a screen carrying that movie's title.
        assertEquals("Skybound", tap(a, row, 1).getStringExtra("Title"));
        // For a movie with no related titles, the section ends hidden and no fragment is attached
        // at all.
        ActivityDetailMovies none = open("deep");
        Await.until(() -> none.relatedLayout.getVisibility() == View.GONE);
        assertNull(none.fragmentManager.findFragmentById(R.id.Container));
    }

    @Test
    public void favouriteToggle() {
        ActivityDetailMovies a = open("steel");
        // Starts as not a favourite (add icon); one click switches to the check icon and shows the
        // add toast.
        assertEquals(R.drawable.ic_add_black_24dp, icon(a));
        a.favouriteButton.performClick();
        assertEquals(R.drawable.ic_check_black_24dp, icon(a));
        assertEquals(a.getString(R.string.favourite_add), ShadowToast.getTextOfLatestToast());
        // A fresh favourites screen reads back what the click stored, so its single entry must be
        // this movie.
        ActivityFavorite fav = Robolectric.buildActivity(ActivityFavorite.class).setup().get();
        ArrayList<ChannelItem> list = fav.favorites;
        assertEquals(1, list.size());
        ChannelItem m = list.get(0);
        assertEquals(2, m.id);
        // Both arrays must list fields in the same order; the stored imdbRating pairs with the
        // detail screen's rating field.
        String[] stored = {m.title, m.year, m.quality, m.url, m.image, m.subtitle, m.embedUrl, m.runtime, m.catId, m.actors,
                m.country, m.rated, m.writer, m.imdbRating, m.director, m.genre, m.description, m.download};
        String[] sent = {a.title, a.year, a.quality, a.url, a.image, a.subtitle, a.embedUrl, a.runtime, a.catId, a.actors,
                a.country, a.rated, a.writer, a.rating, a.director, a.genre, a.description, a.download};
        assertArrayEquals(sent, stored);
        assertEquals("Nina Brooks", m.writer);
        // A newly opened detail screen reads the stored state and starts with the check icon;
        // clicking again removes the entry, so the favourites list ends empty.
        ActivityDetailMovies again = open("steel");
        assertEquals(R.drawable.ic_check_black_24dp, icon(again));
        again.favouriteButton.performClick();
        assertEquals(R.drawable.ic_add_black_24dp, icon(again));
        assertEquals(a.getString(R.string.favourite_remove), ShadowToast.getTextOfLatestToast());
        assertTrue(Robolectric.buildActivity(ActivityFavorite.class).setup().get().favorites.isEmpty());
    }

    @Test
    public void shareTrailerDownload() {
        ActivityDetailMovies a = open("steel");
        Intent share = click(a, R.id.image_share);
        // Share sends plain text that must contain the title.
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Steel Horizon"));
        Intent trailer = click(a, R.id.trailer);
        assertEquals(Intent.ACTION_VIEW, trailer.getAction());
        // The title is percent-encoded (a space becomes %20) and then joined to the trailer word
        // with a plus sign.
        assertEquals("https://www.youtube.com/results?search_query=Steel%20Horizon+Trailer", trailer.getDataString());
        Intent store = click(a, R.id.download);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store search encodes the title the same way and adds a movies category parameter.
        assertEquals("https://play.google.com/store/search?q=Steel%20Horizon&c=movies", store.getDataString());
    }

    @Test
    public void play() {
        ActivityDetailMovies a = open("steel");
        assertEquals(View.VISIBLE, a.playButton.getVisibility());
        Intent p = click(a, R.id.playmovie);
        assertEquals(ActivityServer.class.getName(), p.getComponent().getClassName());
        assertEquals("2", p.getStringExtra("idmov"));
        // Multi-value fields travel as single strings: stream URLs joined by "=>", embed URLs by
        // "~", and subtitles as label-URL pairs joined by "~", each URL prefixed with
        // AppConfig.baseUrl.
        String b = AppConfig.baseUrl;
        assertEquals(b + "media/2_cdn1.mp4=>" + b + "media/2_cdn2.mp4", p.getStringExtra("furl"));
        assertEquals(b + "embed/2/1~" + b + "embed/2/2", p.getStringExtra("Embed"));
        assertEquals("Steel Horizon", p.getStringExtra("Title"));
        // The image is passed as a relative path, without the base URL.
        assertEquals("images/2.png", p.getStringExtra("Image"));
        assertEquals("7.8", p.getStringExtra("IMDBRating"));
        assertEquals("English-" + b + "subs/2_English.srt~Spanish-" + b + "subs/2_Spanish.srt", p.getStringExtra("Subtitle"));
        assertEquals("PG-13", p.getStringExtra("Rated"));
        assertEquals("2023", p.getStringExtra("Year"));
        // The button also shows for a second movie; it is then hidden when deviceStatus is
        // "nonaktif" and again when playStatus is "tidak", each checked with the other flag at its
        // passing value.
        assertEquals(View.VISIBLE, open("deep").playButton.getVisibility());
        ActivitySplash.deviceStatus = "nonaktif";
        assertEquals(View.GONE, open("steel").playButton.getVisibility());
        ActivitySplash.deviceStatus = "aktif";
        ActivitySplash.playStatus = "tidak";
        assertEquals(View.GONE, open("steel").playButton.getVisibility());
    }

    @Test
    public void castAndCountry() {
        ActivityDetailMovies a = open("steel");
        // Clicking the cast text sends only the first name from its comma-separated list, while
        // the country click sends the country text whole.
        Intent actor = click(a, R.id.cast);
        assertEquals(ActivityMovieActor.class.getName(), actor.getComponent().getClassName());
        assertEquals("Jack Rowan", actor.getStringExtra("get_actor_movies"));
        Intent country = click(a, R.id.country);
        assertEquals(ActivityMovieCountry.class.getName(), country.getComponent().getClassName());
        assertEquals("United States", country.getStringExtra("get_country_movies"));
    }
}
