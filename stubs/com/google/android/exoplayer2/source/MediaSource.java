// Stand-in for ExoPlayer 2.11's MediaSource: the URL to open and the data-source factory to open it with.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/**
 * An abstract class holding the URI in this stub, whereas ExoPlayer's MediaSource is an interface.
 */
public abstract class MediaSource {
    public final Uri uri;
    public final DefaultDataSourceFactory dataSourceFactory;

    protected MediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }
}
