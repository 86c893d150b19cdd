// Stand-in for the video SDK (com.rd): the SDK's folders (under the temp dir, or set by the app).
package com.rd.veuisdk.utils;

import java.io.File;

public final class PathUtils {
    private static File root = new File(System.getProperty("java.io.tmpdir"), "rdsdk");

    private PathUtils() {
    }

    private static String dir(String name) {
        File d = new File(root, name);
        d.mkdirs();
        return d.getPath();
    }

    public static String getRdMusic() { return dir("music"); }

    public static String getRdSpecialPath() { return dir("special"); }

    public static String getTempFileNameForSdcard(String prefix, String ext) {
        return new File(dir("temp"), prefix + "." + ext).getPath();
    }
}
