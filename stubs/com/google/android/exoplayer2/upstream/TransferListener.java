// Stand-in for ExoPlayer 2.11's TransferListener (the app passes null).
package com.google.android.exoplayer2.upstream;

public interface TransferListener {
}
