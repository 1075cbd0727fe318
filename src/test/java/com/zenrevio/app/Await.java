/*
 * Polls a condition between runs of the Robolectric main looper, sleeping 20 ms per pass, and
 * fails with an AssertionError after 10 s of wall-clock time.
 */
package com.zenrevio.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper while the app waits for the backend stand-in, until a condition holds (10 s at most). */
public final class Await {
    private Await() {}

    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                // The sleep gives worker threads time to finish work that idling the looper does
                // not drive.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
