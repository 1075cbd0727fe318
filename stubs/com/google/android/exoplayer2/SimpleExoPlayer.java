// Stand-in for ExoPlayer 2.11's SimpleExoPlayer: decodes nothing; prepare opens the source's URL over HTTP and reports ready (2xx) or an error.
package com.google.android.exoplayer2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final DefaultTrackSelector trackSelector;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private long position;
    private Format videoFormat;
    // Bumped by prepare, stop and release, so an earlier open's answer is dropped.
    private int generation;

    SimpleExoPlayer(DefaultTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    public void prepare(MediaSource mediaSource) {
        prepare(mediaSource, true, true);
    }

    /** Buffering, then ready or an error once the URL answers. */
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        int prepared = ++generation;
        if (resetPosition) {
            position = 0;
        }
        if (resetState) {
            videoFormat = null;
            trackSelector.selectTracks(null);
        }
        setState(STATE_BUFFERING);
        Uri uri = mediaSource.uri;
        DefaultDataSourceFactory dataSourceFactory = mediaSource.dataSourceFactory;
        new Thread(() -> {
            ExoPlaybackException error = null;
            try {
                int code = dataSourceFactory.open(uri);
                if (code / 100 != 2) {
                    error = new ExoPlaybackException("Response code: " + code);
                }
            } catch (Exception e) {
                error = new ExoPlaybackException(e);
            }
            ExoPlaybackException result = error;
            mainHandler.post(() -> {
                if (prepared == generation) {
                    onSourceOpened(uri, result);
                }
            });
        }, "SimpleExoPlayer").start();
    }

    private void onSourceOpened(Uri uri, ExoPlaybackException error) {
        if (error != null) {
            for (Player.EventListener listener : listeners) {
                listener.onPlayerError(error);
            }
            setState(STATE_IDLE);
            return;
        }
        // The format id is the URL's last path segment in this stub, whereas ExoPlayer fills the
        // format from the media it reads.
        videoFormat = new Format(uri.getLastPathSegment());
        TrackGroupArray trackGroups = new TrackGroupArray(new TrackGroup(videoFormat));
        trackSelector.selectTracks(trackGroups);
        for (Player.EventListener listener : listeners) {
            listener.onTracksChanged(trackGroups, new TrackSelectionArray());
        }
        setState(STATE_READY);
    }

    private void setState(int state) {
        if (playbackState != state) {
            playbackState = state;
            notifyStateChanged();
        }
    }

    private void notifyStateChanged() {
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            notifyStateChanged();
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /** The current video track's format, null until the source is ready. */
    public Format getVideoFormat() {
        return videoFormat;
    }

    public void stop() {
        generation++;
        setState(STATE_IDLE);
    }

    /**
     * Here release only drops listeners and sets idle without notifying them; nothing is decoded,
     * so there is nothing else to free.
     */
    public void release() {
        generation++;
        listeners.clear();
        playbackState = STATE_IDLE;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    /**
     * Nothing plays in this stub, so the position stays where prepare or seekTo set it;
     * ExoPlayer's advances during playback.
     */
    public long getCurrentPosition() {
        return position;
    }

    /**
     * Only the number is stored; unlike ExoPlayer, a seek causes no buffering and no state change
     * here.
     */
    public void seekTo(long positionMs) {
        position = positionMs;
    }

    public static final class Builder {
        private DefaultTrackSelector trackSelector;

        public Builder(Context context) {
            trackSelector = new DefaultTrackSelector(DefaultTrackSelector.Parameters.getDefaults(context),
                    new AdaptiveTrackSelection.Factory());
        }

        public Builder setTrackSelector(DefaultTrackSelector trackSelector) {
            this.trackSelector = trackSelector;
            return this;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(trackSelector);
        }
    }
}
