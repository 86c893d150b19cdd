// Stand-in for the video SDK (com.rd): the player view; it holds the project, a play/pause state and a position, and reports to its listener.
package com.rd.vecore;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VirtualVideoView extends FrameLayout {
    private VirtualVideo video;
    private VideoViewListener listener;
    private boolean playing;
    private float position;

    public VirtualVideoView(Context context) { super(context); }

    public VirtualVideoView(Context context, AttributeSet attrs) { super(context, attrs); }

    void setVirtualVideo(VirtualVideo v) {
        video = v;
        if (listener != null) listener.onPlayerPrepared();
    }

    public void setOnPlaybackListener(VideoViewListener l) { listener = l; }

    public float getDuration() { return video == null ? 0 : video.getDuration(); }

    public void reset() {
        video = null;
        playing = false;
        position = 0;
    }

    /** Plays only with a prepared project. */
    public void start() { playing = video != null; }

    public void pause() { playing = false; }

    public boolean isPlaying() { return playing; }

    /** Moves the position (seconds) within the project. */
    public void seekTo(float seconds) { position = Math.max(0, Math.min(seconds, getDuration())); }

    public abstract static class VideoViewListener {
        public void onPlayerPrepared() {
        }

        public boolean onPlayerError(int what, int extra) { return false; }

        public void onPlayerCompletion() {
        }

        public void onGetCurrentPosition(float position) {
        }
    }
}
