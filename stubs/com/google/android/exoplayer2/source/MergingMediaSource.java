// Stand-in for ExoPlayer 2.11's MergingMediaSource: plays as its first source (the first source's URL is the one opened).
package com.google.android.exoplayer2.source;

public final class MergingMediaSource extends MediaSource {
    public MergingMediaSource(MediaSource... mediaSources) {
        super(mediaSources[0].uri, mediaSources[0].dataSourceFactory);
    }
}
