/*
 * Lazily creates one shared media cache in a "media" folder under the app cache directory, and
 * returns that same instance on later calls.
 */
package tech.selrodor.videoediting.common;

import android.content.Context;

import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

public class MediaCache {

    private static SimpleCache cache;

    public static SimpleCache getCache(Context context) {
        if (cache == null) {
            // Evicts least recently used entries once the total exceeds 100 × 1024 × 1024 =
            // 104,857,600 bytes.
            LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(100 * 1024 * 1024);
            cache = new SimpleCache(new File(context.getCacheDir(), "media"), evictor);
        }
        return cache;
    }
}
