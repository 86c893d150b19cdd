// Stand-in for com.google.android.exoplayer2.upstream.DefaultHttpDataSource (ExoPlayer 2, not served): media over HTTP, sent with a user agent.
package com.google.android.exoplayer2.upstream;

public class DefaultHttpDataSource implements DataSource {
    private final String userAgent;

    DefaultHttpDataSource(String userAgent) {
        this.userAgent = userAgent;
    }
}
