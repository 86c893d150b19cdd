// Stand-in for com.google.android.exoplayer2.Timeline (ExoPlayer 2, not served): the media structure the player has read; the stand-in reads none.
package com.google.android.exoplayer2;

public abstract class Timeline {
}
