/*
 * Turns double taps into seeks on the given SimpleExoPlayer, using the activity's screenWidth to
 * split the screen; single taps are left to the default handling.
 */
package app.movies.core.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.zenrevio.app.UI.ActivityExoPlayer;

/**
 * Double tap on the player: the right half of the screen seeks 10 s forward, the left half 10 s back.
 */
public class SeekGestureListener extends GestureDetector.SimpleOnGestureListener {
    private static final long SEEK_STEP_MS = 10_000;

    private final ActivityExoPlayer activity;
    private final SimpleExoPlayer player;

    public SeekGestureListener(ActivityExoPlayer activity, SimpleExoPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    // Taking the down event keeps the rest of the gesture coming to the detector.
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        long position = player.getCurrentPosition();
        // A tap exactly on the midline counts as left. With screenWidth 1080, x 600 moves from 30
        // 000 ms to 40 000 ms.
        if (e.getX() > activity.screenWidth / 2f) {
            player.seekTo(position + SEEK_STEP_MS);
        } else {
            // Clamped so a back seek from 4 000 ms lands at 0 instead of a negative time.
            player.seekTo(Math.max(0, position - SEEK_STEP_MS));
        }
        return true;
    }
}
