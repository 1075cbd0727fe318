// Stand-in for ExoPlayer 2.11's SubtitleView: keeps the caption style (no cues are decoded here).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.View;

import com.google.android.exoplayer2.text.CaptionStyleCompat;

public final class SubtitleView extends View {
    private CaptionStyleCompat style;

    public SubtitleView(Context context) {
        super(context);
    }

    public void setStyle(CaptionStyleCompat style) {
        // Only stored; ExoPlayer redraws cues with it.
        this.style = style;
    }
}
