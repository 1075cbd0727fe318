// Stand-in for ExoPlayer 2.11's AdaptiveTrackSelection and its Factory (nothing adapts here).
package com.google.android.exoplayer2.trackselection;

public final class AdaptiveTrackSelection {
    private AdaptiveTrackSelection() {}

    public static final class Factory {
    }
}
