// Stand-in for com.google.android.exoplayer2.upstream.FileDataSource (ExoPlayer 2, not served): media in a local file.
package com.google.android.exoplayer2.upstream;

public final class FileDataSource implements DataSource {
}
