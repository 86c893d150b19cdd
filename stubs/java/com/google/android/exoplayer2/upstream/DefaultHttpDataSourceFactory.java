// Stand-in for com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory (ExoPlayer 2, not served): makes HTTP data sources with a user agent.
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSourceFactory implements DataSource.Factory {
    private final String userAgent;

    public DefaultHttpDataSourceFactory(String userAgent, DefaultBandwidthMeter listener) {
        this.userAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return new DefaultHttpDataSource(userAgent);
    }
}
