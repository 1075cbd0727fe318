// Stand-in for ExoPlayer 2.11's DefaultLoadErrorHandlingPolicy (no retries here).
package com.google.android.exoplayer2.upstream;

public final class DefaultLoadErrorHandlingPolicy {
}
