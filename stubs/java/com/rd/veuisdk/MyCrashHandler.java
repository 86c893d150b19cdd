// Stand-in for the video SDK (com.rd): logs uncaught exceptions, then passes them on.
package com.rd.veuisdk;

import android.app.Application;
import android.util.Log;

public class MyCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final MyCrashHandler INSTANCE = new MyCrashHandler();
    private Thread.UncaughtExceptionHandler previous;

    public static MyCrashHandler getInstance() { return INSTANCE; }

    public void init(Application app) {
        if (Thread.getDefaultUncaughtExceptionHandler() == this) return;
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e("MyCrashHandler", "uncaught in " + t.getName(), e);
        if (previous != null) previous.uncaughtException(t, e);
    }
}
