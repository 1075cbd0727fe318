// Stand-in for ExoPlayer 2.11's DefaultDataSourceFactory: opens URLs through its HTTP data-source factory.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;

public final class DefaultDataSourceFactory {
    private final DefaultHttpDataSourceFactory baseDataSourceFactory;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this(context, null, new DefaultHttpDataSourceFactory(userAgent, null));
    }

    public DefaultDataSourceFactory(Context context, TransferListener listener,
            DefaultHttpDataSourceFactory baseDataSourceFactory) {
        this.baseDataSourceFactory = baseDataSourceFactory;
    }

    /** Opens the URI and returns the HTTP response code. */
    public int open(Uri uri) throws IOException {
        // Only HTTP; ExoPlayer also reads file, asset and content URIs.
        return baseDataSourceFactory.open(uri);
    }
}
