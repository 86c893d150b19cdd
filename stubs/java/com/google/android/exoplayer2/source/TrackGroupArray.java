// Stand-in for com.google.android.exoplayer2.source.TrackGroupArray (ExoPlayer 2, not served): the tracks of the media; the stand-in reads none.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
