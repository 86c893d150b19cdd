// Stand-in for the video SDK (com.rd): background executors.
package com.rd.lib.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPoolUtils {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final ExecutorService SINGLE = Executors.newSingleThreadExecutor();

    private ThreadPoolUtils() {
    }

    public static void execute(Runnable task) { POOL.execute(task); }

    public static void executeEx(Runnable task) { SINGLE.execute(task); }
}
