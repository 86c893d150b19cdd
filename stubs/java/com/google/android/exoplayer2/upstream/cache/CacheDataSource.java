// Stand-in for com.google.android.exoplayer2.upstream.cache.CacheDataSource (ExoPlayer 2, not served): media read from a cache, filled from an upstream source.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSource;

public final class CacheDataSource implements DataSource {
    public static final int FLAG_BLOCK_ON_CACHE = 1;
    public static final int FLAG_IGNORE_CACHE_ON_ERROR = 1 << 1;

    private final SimpleCache cache;
    private final DataSource upstream;
    private final DataSource cacheReadDataSource;
    private final CacheDataSink cacheWriteDataSink;
    private final int flags;

    public CacheDataSource(SimpleCache cache, DataSource upstream, DataSource cacheReadDataSource,
            CacheDataSink cacheWriteDataSink, int flags, EventListener eventListener) {
        this.cache = cache;
        this.upstream = upstream;
        this.cacheReadDataSource = cacheReadDataSource;
        this.cacheWriteDataSink = cacheWriteDataSink;
        this.flags = flags;
    }

    /** Told of bytes read from the cache; the stand-in reads none. */
    public interface EventListener {
    }
}
