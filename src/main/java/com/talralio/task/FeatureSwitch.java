package com.talralio.task;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Features that depend on the device. Recording needs a camera.
 */
public class FeatureSwitch {
    private static boolean recordEnabled;

    public static void init(Context context) {
        recordEnabled = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public static boolean isRecordEnabled() {
        return recordEnabled;
    }
}
