// Stand-in for ExoPlayer 2.11's Format: a track's format, here only its id.
package com.google.android.exoplayer2;

public final class Format {
    public static final int NO_VALUE = -1;

    public final String id;

    Format(String id) {
        this.id = id;
    }

    /**
     * Only the id is kept here; ExoPlayer's Format also keeps the MIME type, selection flags and
     * language.
     */
    public static Format createTextSampleFormat(String id, String sampleMimeType, int selectionFlags, String language) {
        return new Format(id);
    }
}
