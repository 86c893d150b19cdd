// Stand-in for com.google.android.exoplayer2.upstream.DataSource (ExoPlayer 2, not served): where media bytes come from; the stand-in player reads none.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
        DataSource createDataSource();
    }
}
