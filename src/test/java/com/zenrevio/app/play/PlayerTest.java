/*
 * Robolectric tests of ActivityExoPlayer reached the way a user reaches it: movie 2's five-row
 * server list, a tap on its first row, then the player built from the started intent. Each test
 * waits for the player's playback state, because the player's source is opened off the main
 * thread. The tests cover the details the player shows, the error view for an unreachable URL, a
 * subtitle pick that re-prepares playback, release on destroy, and the exit dialog on back.
 */
package com.zenrevio.app.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.zenrevio.app.Await;
import com.zenrevio.app.UI.ActivityExoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.movies.core.config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private static final String B = AppConfig.baseUrl;

    /** The player as a tap on the first row of movie 2's server list opens it, playing url (null: the row's own). */
    private static ActivityExoPlayer play(String url) throws Exception {
        // servers(2, 5) waits for all five rows, so row 0 exists when tapped.
        Intent intent = PlayPath.tap(PlayPath.servers(2, 5), 0);
        // Only furl is replaced; the movie's other extras stay as the tapped row sent them.
        if (url != null) intent.putExtra("furl", url);
        return Robolectric.buildActivity(ActivityExoPlayer.class, intent).setup().get();
    }

    @Test
    public void aServedUrlGetsReadyWithTheMovieShown() throws Exception {
        ActivityExoPlayer screen = play(null);
        Await.until(() -> screen.player.getPlaybackState() == Player.STATE_READY);
        // assertNotEquals against VISIBLE accepts both GONE and INVISIBLE once playback is ready.
        assertNotEquals(View.VISIBLE, screen.loadingBar.getVisibility());
        assertNotEquals(View.VISIBLE, screen.errorView.getVisibility());
        // Title, year, IMDb rating and rated are joined with spaces, giving "Steel Horizon 2023
        // 7.8 PG-13" for movie 2.
        assertEquals("Steel Horizon 2023 7.8 PG-13", screen.titleView.getText() + " " + screen.yearView.getText()
                + " " + screen.rateView.getText() + " " + screen.ratedView.getText());
        // The poster loads asynchronously, so it is awaited rather than asserted.
        Await.until(() -> screen.posterView.getDrawable() != null);
    }

    @Test
    public void aBadUrlShowsTheError() throws Exception {
        ActivityExoPlayer screen = play(B + "media/missing.mp4");
        // The missing file must end in the error view, with the loading bar no longer shown.
        Await.until(() -> screen.errorView.getVisibility() == View.VISIBLE);
        assertNotEquals(View.VISIBLE, screen.loadingBar.getVisibility());
    }

    @Test
    public void aSubtitleTapMergesItAndHidesTheList() throws Exception {
        ActivityExoPlayer screen = play(null);
        Await.until(() -> screen.player.getPlaybackState() == Player.STATE_READY);
        // The subtitle list is shown at once on the button click, before any item is bound.
        screen.subtitleButton.performClick();
        assertEquals(View.VISIBLE, screen.subtitleLayout.getVisibility());
        // Position 1 is the second subtitle, the Spanish one the assertion below expects.
        Await.until(() -> screen.subtitleList.findViewHolderForAdapterPosition(1) != null);
        screen.subtitleList.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(B + "subs/2_Spanish.srt", screen.subtitleUrl);
        assertEquals(View.GONE, screen.subtitleLayout.getVisibility());
        // The pick re-prepares the player, so right after the click it is buffering, and it must
        // reach ready again on its own.
        assertEquals(Player.STATE_BUFFERING, screen.player.getPlaybackState());
        Await.until(() -> screen.player.getPlaybackState() == Player.STATE_READY);
    }

    @Test
    public void destroyWithoutYesReleasesThePlayer() throws Exception {
        // The controller is kept, rather than only the activity, so the test can drive the
        // lifecycle itself.
        ActivityController<ActivityExoPlayer> player = Robolectric.buildActivity(ActivityExoPlayer.class, PlayPath.tap(PlayPath.servers(2, 5), 0)).setup();
        Await.until(() -> player.get().player.getPlaybackState() == Player.STATE_READY);
        // Pause, stop and destroy run in lifecycle order; the idle state afterwards shows that
        // leaving without the dialog still releases the player.
        player.pause().stop().destroy();
        assertEquals(Player.STATE_IDLE, player.get().player.getPlaybackState());
    }

    @Test
    public void backAsksAndYesReleasesAndFinishes() throws Exception {
        ActivityExoPlayer screen = play(null);
        Await.until(() -> screen.player.getPlaybackState() == Player.STATE_READY);
        // Back must open a confirmation dialog instead of finishing at once.
        screen.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("Do you want to exit player?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the positive button posts before finishing and
        // release are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(Player.STATE_IDLE, screen.player.getPlaybackState());
    }
}
