// Stand-in for ExoPlayer 2.11's SingleSampleMediaSource (a side-loaded subtitle file).
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public final class SingleSampleMediaSource extends MediaSource {
    public SingleSampleMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory, Format format,
            long durationUs) {
        // Format and durationUs are dropped; ExoPlayer keeps them.
        super(uri, dataSourceFactory);
    }
}
