// Stand-in for com.google.android.exoplayer2.upstream.cache.SimpleCache (ExoPlayer 2, not served): a media cache folder kept within its evictor's size.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

public final class SimpleCache {
    private final File cacheDir;
    private final LeastRecentlyUsedCacheEvictor evictor;

    public SimpleCache(File cacheDir, LeastRecentlyUsedCacheEvictor evictor) {
        this.cacheDir = cacheDir;
        this.evictor = evictor;
        cacheDir.mkdirs();
    }
}
