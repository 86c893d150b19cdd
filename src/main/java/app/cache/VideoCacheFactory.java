/*
 * Builds ExoPlayer data sources that serve media through MediaCache's cache and fetch misses
 * upstream. One lazily created instance keeps the upstream factory and the size value, and each
 * createDataSource call builds a fresh CacheDataSource around them.
 */
package app.cache;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.util.Util;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.common.MediaCache;

/**
 * Provides a {@link com.google.android.exoplayer2.upstream.DataSource}
 * that is behind a cache.
 *
 */
public class VideoCacheFactory implements DataSource.Factory {
    @SuppressLint("StaticFieldLeak")
    private static VideoCacheFactory instance;

    private long maxCacheSize;

    private Context context;
    private DefaultDataSourceFactory upstreamFactory;

    /**
     * Not synchronized. The context from the first call is kept and later contexts are ignored.
     * The size is 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    public static VideoCacheFactory getInstance(Context context) {
        if(instance == null) {
            instance = new VideoCacheFactory(context, 10 * 1024 * 1024);

        }
        return instance;
    }
    private VideoCacheFactory(Context context, long maxCacheSize) {
        if(context != null) {
            this.context = context;
            this.maxCacheSize = maxCacheSize;
            String userAgent = Util.getUserAgent(context, context.getString(R.string.app_name));
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            // Non-network URIs are opened locally and HTTP requests go to the HTTP factory with
            // the app-name user agent; both share one bandwidth meter.
            upstreamFactory = new DefaultDataSourceFactory(context, bandwidthMeter,
                    new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter));
        }
    }
    @Override
    public DataSource createDataSource() {
        // Cached data is read by FileDataSource, and misses come from upstream and are written
        // back by CacheDataSink. FLAG_BLOCK_ON_CACHE waits on a locked cache instead of bypassing
        // it, and FLAG_IGNORE_CACHE_ON_ERROR switches to upstream after a cache error.
        return new CacheDataSource(MediaCache.getCache(context), upstreamFactory.createDataSource(), new FileDataSource(),
                new CacheDataSink(MediaCache.getCache(context), maxCacheSize),
                CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null);
    }
}
