// Stand-in for the video SDK (com.rd): codec facts of the device.
package com.rd.lib.utils;

import android.graphics.ImageFormat;

public final class DeviceSupportUtils {
    private DeviceSupportUtils() {
    }

    public static boolean checkSupportAllKeyFrame() { return false; }

    public static int getImageReaderFormat() { return ImageFormat.YUV_420_888; }
}
