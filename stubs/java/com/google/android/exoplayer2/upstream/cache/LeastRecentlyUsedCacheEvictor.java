// Stand-in for com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor (ExoPlayer 2, not served): the most bytes a cache may keep.
package com.google.android.exoplayer2.upstream.cache;

public final class LeastRecentlyUsedCacheEvictor {
    private final long maxBytes;

    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
        this.maxBytes = maxBytes;
    }
}
