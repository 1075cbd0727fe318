// Stand-in for ExoPlayer 2.11's ExoPlaybackException: the error a failed source open reports.
package com.google.android.exoplayer2;

/**
 * No error type or getSourceException here, unlike ExoPlayer's, which records which kind of
 * failure occurred.
 */
public final class ExoPlaybackException extends Exception {
    ExoPlaybackException(String message) {
        super(message);
    }

    ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
