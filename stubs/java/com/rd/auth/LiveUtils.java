// Stand-in for the video SDK (com.rd): live-streaming bookkeeping with the maker's server; nothing is sent.
package com.rd.auth;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

public final class LiveUtils {
    private LiveUtils() {
    }

    public static void initApp(Context context, String appKey, String appSecret) {
    }

    public static void initDeviceinfo(Context context) {
    }

    public static String getDeviceInfo() { return Build.MANUFACTURER + " " + Build.MODEL; }

    /** No upload path is granted without a licence: the handler gets nothing. */
    public static void getuploadpath(Handler handler, String request) {
    }

    public static void setLiveEnd(String id) {
    }

    public static void setLivePausing(String id) {
    }

    public static void setReconnection(String id) {
    }
}
