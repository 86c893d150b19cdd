// Stand-in for the video SDK (com.rd): its logger, passed to android.util.Log.
package com.rd.lib.utils;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "rd";
    private static boolean debug;

    private LogUtil() {
    }

    public static void enableDebug(boolean enable) { debug = enable; }

    public static void e(String msg) { Log.e(TAG, String.valueOf(msg)); }

    public static void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }

    public static void w(String msg) { Log.w(TAG, String.valueOf(msg)); }

    public static void w(String tag, String msg) { Log.w(tag, String.valueOf(msg)); }

    public static void i(String tag, String msg) {
        if (debug) Log.i(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        if (debug) Log.v(tag, String.valueOf(msg));
    }
}
