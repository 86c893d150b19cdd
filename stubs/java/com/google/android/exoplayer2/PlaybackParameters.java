// Stand-in for com.google.android.exoplayer2.PlaybackParameters (ExoPlayer 2, not served): playback speed and pitch, which the stand-in player does not change.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
