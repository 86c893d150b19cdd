// Stand-in for com.google.android.exoplayer2.C (ExoPlayer 2, not served): the constants the app uses.
package com.google.android.exoplayer2;

public final class C {
    /** A time that is not known, such as the duration of media the player has not read. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT = 1;
    public static final int VIDEO_SCALING_MODE_DEFAULT = VIDEO_SCALING_MODE_SCALE_TO_FIT;

    private C() {
    }
}
