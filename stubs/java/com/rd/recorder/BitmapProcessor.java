// Stand-in for the video SDK (com.rd): mirrors/rotates a snapshot and saves it.
package com.rd.recorder;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.FileOutputStream;
import java.io.OutputStream;

public final class BitmapProcessor {
    private BitmapProcessor() {
    }

    public static Bitmap transformBitmap(Bitmap bmp, boolean mirror, int rotation, boolean flipped, int mirrorMode) {
        Matrix m = new Matrix();
        if (mirror) m.postScale(-1, 1);
        if (flipped) m.postScale(1, -1);
        if (rotation != 0) m.postRotate(rotation);
        return m.isIdentity() ? bmp : Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
    }

    /** Writes the frame at the asked size (when one was asked) and quality. */
    public static boolean saveBitmap(Bitmap bmp, Bitmap.CompressFormat format, String path, RecorderBase.Settings settings) {
        if (settings.width > 0 && settings.height > 0) bmp = Bitmap.createScaledBitmap(bmp, settings.width, settings.height, true);
        try (OutputStream out = new FileOutputStream(path)) {
            return bmp.compress(format, settings.quality, out);
        } catch (Exception e) {
            return false;
        }
    }
}
