// Stand-in for com.google.android.exoplayer2.DefaultLoadControl (ExoPlayer 2, not served): the stand-in player buffers nothing, so it holds no settings.
package com.google.android.exoplayer2;

public class DefaultLoadControl {
}
