// Stand-in for com.google.android.exoplayer2.upstream.cache.CacheDataSink (ExoPlayer 2, not served): writes media into a cache in files of at most maxCacheFileSize bytes.
package com.google.android.exoplayer2.upstream.cache;

public final class CacheDataSink {
    private final SimpleCache cache;
    private final long maxCacheFileSize;

    public CacheDataSink(SimpleCache cache, long maxCacheFileSize) {
        this.cache = cache;
        this.maxCacheFileSize = maxCacheFileSize;
    }
}
