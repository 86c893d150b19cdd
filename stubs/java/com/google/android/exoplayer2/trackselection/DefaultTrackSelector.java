// Stand-in for com.google.android.exoplayer2.trackselection.DefaultTrackSelector (ExoPlayer 2, not served): the stand-in player selects no tracks.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
}
