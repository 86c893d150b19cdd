// Stand-in for the video SDK (com.rd): counts live reconnect tries (5 at most, timeout growing by 2 s a try).
package com.rd.recorder;

public final class LiveRetryHelper {
    private static final int MAX = 5;
    private static int tries;

    private LiveRetryHelper() {
    }

    public static synchronized void reset() { tries = 0; }

    /** The number of this try, or -1 when no tries are left. */
    public static synchronized int retry() { return tries < MAX ? ++tries : -1; }

    public static synchronized long getTimeout() { return 2000L * Math.max(1, tries); }
}
