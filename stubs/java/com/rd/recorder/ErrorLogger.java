// Stand-in for the video SDK (com.rd): logs recorder errors.
package com.rd.recorder;

import android.util.Log;

public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(String message) { Log.e("rd.recorder", String.valueOf(message)); }

    public static void logException(Exception e) { Log.e("rd.recorder", String.valueOf(e.getMessage()), e); }
}
