// Stand-in for com.google.android.exoplayer2.SimpleExoPlayer (ExoPlayer 2, not served): keeps a player's state and tells its listeners; decodes and draws nothing.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * prepare() buffers, then the player turns ready on the main thread. The position advances with
 * SystemClock while the player is ready and told to play. The media is not read, so its duration
 * stays unknown (C.TIME_UNSET) and playback never ends.
 */
public class SimpleExoPlayer implements Player {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private final Runnable becomeReady = new Runnable() {
        @Override
        public void run() {
            setLoading(false);
            setPlaybackState(STATE_READY);
        }
    };
    private MediaSource mediaSource;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private boolean loading;
    private int videoScalingMode = C.VIDEO_SCALING_MODE_DEFAULT;
    /** The position at positionSinceMs (SystemClock.elapsedRealtime()). */
    private long positionMs;
    private long positionSinceMs;

    SimpleExoPlayer() {
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        handler.removeCallbacks(becomeReady);
        this.mediaSource = mediaSource;
        holdPosition();
        if (resetPosition) {
            positionMs = 0;
        }
        setLoading(true);
        setPlaybackState(STATE_BUFFERING);
        handler.post(becomeReady);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        holdPosition();
        this.playWhenReady = playWhenReady;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public long getCurrentPosition() {
        if (playbackState == STATE_READY && playWhenReady) {
            return positionMs + SystemClock.elapsedRealtime() - positionSinceMs;
        }
        return positionMs;
    }

    public long getDuration() {
        return C.TIME_UNSET;
    }

    public void setVideoScalingMode(int videoScalingMode) {
        this.videoScalingMode = videoScalingMode;
    }

    /** Stops playback and lets go of the media; the position is kept. */
    public void stop() {
        handler.removeCallbacks(becomeReady);
        mediaSource = null;
        setLoading(false);
        setPlaybackState(STATE_IDLE);
    }

    /** The player is not used again: listeners are dropped without being told. */
    public void release() {
        handler.removeCallbacks(becomeReady);
        listeners.clear();
        mediaSource = null;
        holdPosition();
        playbackState = STATE_IDLE;
        loading = false;
    }

    private void holdPosition() {
        positionMs = getCurrentPosition();
        positionSinceMs = SystemClock.elapsedRealtime();
    }

    private void setPlaybackState(int playbackState) {
        if (this.playbackState == playbackState) {
            return;
        }
        holdPosition();
        this.playbackState = playbackState;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    private void setLoading(boolean loading) {
        if (this.loading == loading) {
            return;
        }
        this.loading = loading;
        for (EventListener listener : listeners) {
            listener.onLoadingChanged(loading);
        }
    }
}
