// Stand-in for the video SDK (com.rd): the current live session id.
package com.rd.recorder;

public final class LiveSession {
    private static String current;

    private LiveSession() {
    }

    public static void setCurrent(String id) { current = id; }

    public static void clear() { current = null; }
}
