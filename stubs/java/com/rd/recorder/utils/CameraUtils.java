// Stand-in for the video SDK (com.rd): camera parameter helpers.
package com.rd.recorder.utils;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import java.util.List;

public final class CameraUtils {
    private CameraUtils() {
    }

    public static boolean isSupported(String value, List<String> supported) { return supported != null && supported.contains(value); }

    /** Sets size to the supported size closest in area. */
    public static void matchSupportedSize(Camera.Size size, List<Camera.Size> supported) {
        if (supported == null || supported.isEmpty()) return;
        Camera.Size best = supported.get(0);
        for (Camera.Size s : supported)
            if (Math.abs(s.width * s.height - size.width * size.height) < Math.abs(best.width * best.height - size.width * size.height)) best = s;
        size.width = best.width;
        size.height = best.height;
    }

    public static void setExposureCompensation(Camera camera, int value) {
        Camera.Parameters p = camera.getParameters();
        p.setExposureCompensation(Math.max(p.getMinExposureCompensation(), Math.min(p.getMaxExposureCompensation(), value)));
        camera.setParameters(p);
    }

    /** Picks the supported fps range that holds the given rate (in 1/1000 fps). */
    public static void setPreviewFpsRange(Camera.Parameters p, int rate) {
        List<int[]> ranges = p.getSupportedPreviewFpsRange();
        if (ranges == null) return;
        for (int[] r : ranges) {
            if (r[0] <= rate && rate <= r[1]) {
                p.setPreviewFpsRange(r[0], r[1]);
                return;
            }
        }
    }

    /** The rotation the preview of this camera needs on the current display. */
    public static int getDisplayRotation(Context context, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        int degrees = rotation == Surface.ROTATION_90 ? 90 : rotation == Surface.ROTATION_180 ? 180 : rotation == Surface.ROTATION_270 ? 270 : 0;
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? (360 - (info.orientation + degrees) % 360) % 360
                : (info.orientation - degrees + 360) % 360;
    }
}
