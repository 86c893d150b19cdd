// Stand-in for the video SDK (com.rd): grabs a frame; with no GL here, the frame is a placeholder bitmap of the texture's output size.
package com.rd.recorder;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.EGLContext;

public class SnapshotHelper {
    private final SnapshotCallback callback;
    private String path;

    public SnapshotHelper(SnapshotCallback callback) { this.callback = callback; }

    public Bitmap.CompressFormat getFormat() { return Bitmap.CompressFormat.JPEG; }

    public String getPath() {
        if (path == null) path = OutputHelper.takeSnapshotPath(".jpg");
        return path;
    }

    public void capture(EGLContext context, int textureId, int frameBufferId, int option, int quality, FrameRequest request) {
        Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        callback.onSnapshot(frame);
    }

    public interface SnapshotCallback {
        void onSnapshot(Bitmap bitmap);
    }
}
