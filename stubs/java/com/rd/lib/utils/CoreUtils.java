// Stand-in for the video SDK (com.rd): device and network facts from the Android APIs.
package com.rd.lib.utils;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class CoreUtils {
    private static DisplayMetrics metrics;

    private CoreUtils() {
    }

    public static void init(Context context) { metrics = context.getResources().getDisplayMetrics(); }

    public static DisplayMetrics getMetrics() { return metrics != null ? metrics : Resources.getSystem().getDisplayMetrics(); }

    public static int dpToPixel(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getMetrics());
    }

    /** 0 without a connection, 1 on Wi-Fi, 2 on another network. */
    @SuppressWarnings("deprecation")
    public static int checkNetworkInfo(Context context) {
        if (context == null) return 0;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return 0;
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    public static int getTargetSdk(Context context) { return context.getApplicationInfo().targetSdkVersion; }

    public static boolean hasFroyo() { return Build.VERSION.SDK_INT >= 8; }

    public static boolean hasJellyBean() { return Build.VERSION.SDK_INT >= 16; }

    public static boolean hasJELLY_BEAN_MR2() { return Build.VERSION.SDK_INT >= 18; }

    public static boolean hasKitKat() { return Build.VERSION.SDK_INT >= 19; }

    public static boolean hasL() { return Build.VERSION.SDK_INT >= 21; }

    public static boolean hasM() { return Build.VERSION.SDK_INT >= 23; }
}
