// Stand-in for the video SDK (com.rd): zoom control of the open camera.
package com.rd.recorder;

import android.hardware.Camera;

public interface ICameraZoomHandler {
    void setMainCamera(Camera camera);

    void initializeZoom();

    int getZoomValue();
}
