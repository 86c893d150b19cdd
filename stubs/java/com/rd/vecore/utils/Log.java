// Stand-in for the video SDK (com.rd): its logger, passed to android.util.Log.
package com.rd.vecore.utils;

public final class Log {
    private Log() {
    }

    public static void e(String tag, String msg) { android.util.Log.e(tag, msg); }
}
