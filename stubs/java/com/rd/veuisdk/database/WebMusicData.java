// Stand-in for the video SDK (com.rd): the cloud music table (held in memory here).
package com.rd.veuisdk.database;

import android.content.Context;

public class WebMusicData {
    private static final WebMusicData INSTANCE = new WebMusicData();
    private Context context;

    public static WebMusicData getInstance() { return INSTANCE; }

    public void initilize(Context context) { this.context = context.getApplicationContext(); }

    public void close() { context = null; }
}
