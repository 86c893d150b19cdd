// Stand-in for com.google.android.exoplayer2.source.LoopingMediaSource (ExoPlayer 2, not served): plays its child media over and over.
package com.google.android.exoplayer2.source;

public final class LoopingMediaSource implements MediaSource {
    private final MediaSource childSource;

    public LoopingMediaSource(MediaSource childSource) {
        this.childSource = childSource;
    }
}
