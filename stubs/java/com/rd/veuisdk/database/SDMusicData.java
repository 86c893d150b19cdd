// Stand-in for the video SDK (com.rd): the local music table (held in memory here).
package com.rd.veuisdk.database;

import android.content.Context;

public class SDMusicData {
    private static final SDMusicData INSTANCE = new SDMusicData();
    private Context context;

    public static SDMusicData getInstance() { return INSTANCE; }

    public void initilize(Context context) { this.context = context.getApplicationContext(); }

    public void close() { context = null; }
}
