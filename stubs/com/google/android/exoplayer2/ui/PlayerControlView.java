// Stand-in for ExoPlayer 2.11's PlayerControlView: only its VisibilityListener.
package com.google.android.exoplayer2.ui;

public final class PlayerControlView {
    private PlayerControlView() {}

    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }
}
