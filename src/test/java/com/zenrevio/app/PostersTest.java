/*
 * Checks poster loading in movie tiles through Glide. A search result's tile ends up showing a
 * bitmap decoded from the download. When the poster's path cannot be loaded, the tile shows the
 * bg_movies drawable.
 */
package com.zenrevio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.Request;
import com.zenrevio.app.UI.ActivitySearch;
import com.zenrevio.app.UI.ActivitySplash;

import java.util.ArrayList;

import app.movies.adapter.MovieAdapter2;
import app.movies.core.model.ChannelItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PostersTest {
    @Before
    public void setUp() {
        ActivitySplash.playStatus = "ada";
        ActivitySplash.deviceStatus = "aktif";
    }

    @Test
    public void gridTileShowsStubPoster() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySearch.class).putExtra("search", "light");
        ActivitySearch activity = Robolectric.buildActivity(ActivitySearch.class, intent).setup().get();
        Await.until(() -> activity.recyclerView.getChildCount() > 0);
        ImageView image = activity.recyclerView.getChildAt(0).findViewById(R.id.image);
        // -1: a bitmap decoded from the download, not a resource such as the placeholder
        Await.until(() -> image.getDrawable() instanceof BitmapDrawable && shadowOf(image.getDrawable()).getCreatedFromResId() == -1);
    }

    @Test
    public void missingPosterShowsBgMovies() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelItem item = new ChannelItem();
        item.title = "Lost";
        // Only the title and image path are set on this item.
        item.image = "images/99.png";
        ArrayList<ChannelItem> items = new ArrayList<>();
        items.add(item);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new MovieAdapter2(activity, items));
        activity.setContentView(list);
        // Idling lets the row bind, which starts the Glide load whose Request is then read from
        // the view's tag.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView image = list.getChildAt(0).findViewById(R.id.image);
        // Glide stores the running Request under this tag id on the target view. The test reads it
        // to learn how the load ended.
        Request load = (Request) image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Await.until(() -> !load.isRunning()); // the 404 has come back
        // A request that is not running and is neither complete nor cleared has failed. Only in
        // that case is the error drawable checked.
        assertFalse("the load failed", load.isComplete() || load.isCleared());
        assertEquals(R.drawable.bg_movies, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
