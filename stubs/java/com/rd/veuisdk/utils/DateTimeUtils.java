// Stand-in for the video SDK (com.rd): mm:ss.S for a time in ms.
package com.rd.veuisdk.utils;

import java.util.Locale;

public final class DateTimeUtils {
    private DateTimeUtils() {
    }

    public static String stringForMillisecondTime(int ms) {
        return String.format(Locale.US, "%02d:%02d.%d", ms / 60000, ms / 1000 % 60, ms % 1000 / 100);
    }
}
