// Stand-in for the video SDK (com.rd): the native image reader; nothing native to load here.
package com.rd.ireader;

public final class ExImageReader {
    private ExImageReader() {
    }

    public static void native_init() {
    }
}
