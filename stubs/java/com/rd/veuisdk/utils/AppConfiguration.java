// Stand-in for the video SDK (com.rd): one-time hints and the sticker icon version (held for the process).
package com.rd.veuisdk.utils;

public final class AppConfiguration {
    private static boolean dragShown, insertShown;
    private static String iconVersion;

    private AppConfiguration() {
    }

    public static boolean isFirstShowDragSp() { return !dragShown; }

    public static void setIsFirstDragSp() { dragShown = true; }

    public static boolean isFirstShowInsertSp() { return !insertShown; }

    public static void setIsFirstInsertSp() { insertShown = true; }

    public static void setSpecialIconVersion(String version, String folder, int count) { iconVersion = version; }

    /** True when the icons of this version are already here. */
    public static boolean checkSpecialIconIsLasted(String version) { return version != null && version.equals(iconVersion); }
}
