// Stand-in for com.google.android.exoplayer2.upstream.DefaultBandwidthMeter (ExoPlayer 2, not served): nothing is transferred, so nothing is measured.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter {
}
