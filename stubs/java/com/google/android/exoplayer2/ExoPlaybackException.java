// Stand-in for com.google.android.exoplayer2.ExoPlaybackException (ExoPlayer 2, not served): a playback failure reported to Player.EventListener.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
}
