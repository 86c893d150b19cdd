// Stand-in for com.google.android.exoplayer2.source.MediaSource (ExoPlayer 2, not served): media given to the stand-in player.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
