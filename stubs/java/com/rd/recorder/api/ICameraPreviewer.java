// Stand-in for the video SDK (com.rd): a camera previewer that the app can plug into the recorder.
package com.rd.recorder.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.SurfaceView;

import com.rd.recorder.ICameraPreviewerCallback;
import com.rd.recorder.ICameraZoomHandler;
import com.rd.recorder.PreviewSizes;
import com.rd.recorder.PreviewerConfig;
import com.rd.recorder.RdMediaPlayer;
import com.rd.recorder.VideoConfig2;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public interface ICameraPreviewer {
    void initialize(Context context, PreviewerConfig config, ICameraPreviewerCallback callback, SurfaceView view);

    void startPreview();

    void stopPreview();

    boolean switchCamera();

    boolean isFacingFront();

    boolean isBeautifyEnabled();

    ICameraPreviewer enableBeautify(boolean enable);

    int getBeautifyLevel();

    ICameraPreviewer setBeautifyLevel(int level);

    float getZoomLevel();

    float getDefaultZoom();

    boolean isZoomSupported();

    ICameraPreviewer setCameraZoomHandler(ICameraZoomHandler handler);

    boolean getFlashMode();

    boolean setFlashMode(boolean on);

    boolean isTorchAvailable();

    int getExposureCompensation();

    int getMinExposureCompensation();

    int getMaxExposureCompensation();

    boolean setExposureCompensation(int value);

    void cameraAutoFocus();

    RectF getFocusRect();

    int getDisplayRotation();

    VideoConfig2 getConfig();

    PreviewSizes.IntPair getPreviewSize();

    float[] getTransformMatrix();

    Object getMainHandler();

    Bitmap getSnapshot();

    RdMediaPlayer[] getPlayers();

    boolean isReadyToRecord();

    ICameraPreviewer setPreviewCallBack(IRecorderPreivewCallBack callBack);

    ICameraPreviewer setTextureCallBack(IRecorderTextureCallBack callBack);

    IRecorderTextureCallBack getTextureCallBack();

    List<String> getSupportedColorEffects();

    void initColorEffects();

    List<String> addColorEffect(int index, boolean reset);

    ICameraPreviewer setColorEffect(String effect);

    ICameraPreviewer setColorEffect(String left, String right, double progress);

    String[] listFilters() throws IOException;

    InputStream openFilterStream(String path) throws IOException;

    Map<String, String> getExtraParams();

    void onMirrorChanged(boolean mirrored);

    void onReset();

    void onRelease();
}
