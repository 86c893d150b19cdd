// Stand-in for com.google.android.exoplayer2.trackselection.TrackSelectionArray (ExoPlayer 2, not served): the tracks chosen for playback; the stand-in chooses none.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
