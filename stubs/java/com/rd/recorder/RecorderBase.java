// Stand-in for the video SDK (com.rd): the recorder view. No encoder here: a recording is its output file, created at start and closed at stop; it can be paused between. Its begin and end are reported to RecorderManager's listener.
package com.rd.recorder;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.hardware.Camera;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.FrameLayout;

import com.rd.recorder.api.AudioFilter;
import com.rd.recorder.api.IRecorderTextureCallBack;
import com.rd.recorder.utils.CameraUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class RecorderBase extends FrameLayout implements Handler.Callback {
    protected Camera camera;
    protected int cameraId, displayOrientation;
    protected ICameraZoomHandler cameraManager;
    protected boolean busy, previewing, viewPrepared, mirrored;
    protected String filterPath;
    protected Bitmap lastBitmap;
    protected final Encoder encoder = new Encoder();
    protected final Settings settings = new Settings();
    protected final Handler postHandler = new Handler(Looper.getMainLooper(), this);
    protected Runnable configTask = () -> updatePreview();
    protected Runnable frameRunnable = () -> updateFrameState();
    protected Runnable frameTask = () -> updateFrameState();
    private final CameraSettings cameraSettings = new CameraSettings();
    private boolean recording, paused, audioEnabled = true, osdEnabled, pausePreview, screenshotRequested, active;
    private String recordPath;
    private int quality = 80, mode;

    public RecorderBase(Context context) { super(context); }

    /** Plain-encoder state: encoding while a recording runs. */
    public class Encoder {
        public Object target;

        public boolean isInitialized() { return true; }

        public boolean isEncoding() { return recording; }

        public boolean isPaused() { return paused; }

        public void encodeFrame(long timestampNs, FrameRequest request) {
        }

        public void setFlags(int flags) {
        }

        public void setOrientation(int orientation) {
        }

        public void setEnableHW(boolean hw) {
        }

        public void setSharedContext(EGLContext context) {
        }

        public void uninitializeTransmit() {
        }
    }

    public static class Settings {
        public int captureOption, quality = 80, mirrorMode, width, height;
        public boolean notifyResult;
    }

    public static Camera.Size selectLowPreviewSize(Camera camera, List<Camera.Size> sizes) {
        Camera.Size low = null;
        for (Camera.Size s : sizes) if (low == null || s.width * s.height < low.width * low.height) low = s;
        return low;
    }

    // recording
    public void startRecord(int mode, String path, String title, double size) throws RecorderStateException {
        if (recording) throw new RecorderStateException(-1, "already recording");
        try {
            File f = new File(path);
            if (f.getParentFile() != null) f.getParentFile().mkdirs();
            f.createNewFile();
        } catch (IOException e) {
            throw new RecorderStateException(-2, e.getMessage());
        }
        this.mode = mode;
        recordPath = path;
        recording = true;
        onRecordStart();
        RecorderManager.getInstance().postRecordBegin(mode, 1, path);
    }

    /** A recording that ran ends with its result and output file, as a broadcast. */
    public boolean stopRecord() {
        boolean was = recording;
        recording = false;
        paused = false;
        if (was) getContext().sendBroadcast(RecorderListener.createRecordEndIntent(1, recordPath));
        return was;
    }

    /** Pauses a running recording; false when none runs or it is paused already. */
    public boolean pauseRecord() {
        if (!recording || paused) return false;
        paused = true;
        return true;
    }

    public boolean continueRecord() {
        if (!paused) return false;
        paused = false;
        return true;
    }

    public boolean isRecording() { return recording; }

    public boolean isRunning() { return recording; }

    public boolean isActive() { return active || recording; }

    public boolean isPrepared() { return viewPrepared; }

    public boolean isSourceActive() { return previewing; }

    public boolean isCameraRunning() { return camera != null && previewing; }

    public boolean isPreviewActive() { return previewing; }

    public boolean isTakingScreenshot() { return screenshotRequested; }

    public int getStatus() { return recording ? 1 : 0; }

    public int getEngineStatus() { return getStatus(); }

    public int getEngineBeautify() { return isBeautifyEnabled() ? 1 : 0; }

    public int getBitrate() { return cameraSettings.getVideoConfig().getBitrate(); }

    public int getBitrateDelta() { return 0; }

    public boolean hasFrameData() { return previewing; }

    public int getFlags() { return 0; }

    public int getCameraCount() { return Math.max(1, Camera.getNumberOfCameras()); }

    public int getDisplayRotation() { return displayOrientation; }

    /** The open camera's facing; before one is open, the configured one. */
    public boolean isFrontFacing() {
        if (camera == null) return cameraSettings.isEnableFront();
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public boolean shouldMirror() { return mirrored && isFrontFacing(); }

    public RecorderConfig2.VideoConfig2 getVideoConfig() { return new RecorderConfig2.VideoConfig2(cameraSettings.getVideoConfig().getParams()); }

    public RecorderConfig2.VideoConfig2 getPreviewConfig() { return getVideoConfig(); }

    /** The preview size (the implementer's own type). */
    public Object getPreviewSize() { return null; }

    // settings
    public void setRecordPath(String path) { recordPath = path; }

    public void setRecorderMode(int mode) { this.mode = mode; }

    public void setQuality(int quality) { this.quality = quality; }

    public void setAudioEnabled(boolean enable) { audioEnabled = enable; }

    public void setAudioFilter(AudioFilter filter) {
    }

    public void setOsdEnabled(boolean enable) { osdEnabled = enable; }

    public void setMirrorEnabled(boolean enable) { mirrored = enable; }

    public void setBeautifyEnabled(boolean enable) { cameraSettings.setEnableBeautify(enable); }

    public boolean isBeautifyEnabled() { return cameraSettings.isEnableBeautify(); }

    public float getBeautifyLevel() { return cameraSettings.getBeautifyLevel(); }

    public boolean setCameraId(int id) {
        cameraId = id;
        return id >= 0 && id < getCameraCount();
    }

    /** Torch on or off on the open camera; false without a camera or where it has no torch. */
    public boolean setFlash(boolean on) {
        if (camera == null) return false;
        Camera.Parameters p = camera.getParameters();
        if (!CameraUtils.isSupported(Camera.Parameters.FLASH_MODE_TORCH, p.getSupportedFlashModes())) return false;
        p.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(p);
        return true;
    }

    /** Whether the open camera's torch is on. */
    public boolean isFlashOn() {
        return camera != null && Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
    }

    public boolean setZoom(int value) { return false; }

    public void setZoomHandler(ICameraZoomHandler handler) { cameraManager = handler; }

    public void setEffect(int left, int right, double progress) {
    }

    public void setEffect(String left, String right, double progress) {
    }

    public void setPausePreview(boolean pause) { pausePreview = pause; }

    /** Where the next snapshot is written. */
    public void setScreenshotPath(String path) { OutputHelper.setSnapshotPath(path); }

    public void setScreenshotRequested(boolean requested) { screenshotRequested = requested; }

    public void setScreenshotParams(int width, int height, int quality, boolean useSurfaceScale) {
        settings.width = width;
        settings.height = height;
        settings.quality = quality;
    }

    /** Hands the request to the view, which writes the next frame to the asked path; one request at a time. */
    public void requestScreenshot() {
        settings.notifyResult = true;
        takeSnapshot();
        screenshotRequested = false;
    }

    // preview life
    public void pausePreview() { previewing = false; }

    public void restartPreview() { restartCamera(); }

    public void reconfigure() { restartCamera(); }

    public void onPlayersChanged() {
    }

    public void updatePlayers() {
    }

    public void updateCropRect() {
    }

    public void release() {
        stopRecord();
        closeCamera();
    }

    protected void closeCamera() {
        if (camera != null) camera.release();
        camera = null;
        previewing = false;
    }

    protected void applyCameraParams() {
    }

    protected void initPreviewState() {
    }

    protected void notifyReady() { active = true; }

    /** Opens the set camera for the preview. */
    protected void prepareStart() {
        if (camera == null) camera = Camera.open(cameraId);
    }

    protected void releaseResources() {
    }

    protected void resetDisplay() {
    }

    protected void resumeView() {
    }

    protected void scheduleReconnect() {
    }

    protected void stopPreviewSafe() { previewing = false; }

    protected void updateEncoder() {
    }

    protected void updateFrameState() {
    }

    protected void updatePreview() {
    }

    protected void updateRenderer() {
    }

    // parts an implementer replaces
    protected void onRecordStart() {
    }

    protected void onDetached() {
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) { super.onConfigurationChanged(newConfig); }

    protected void onStartPreview() {
    }

    protected boolean isMirrored() { return mirrored; }

    protected void takeSnapshot() {
    }

    protected void applyFilterIndex(boolean sticker) {
    }

    @Override
    public boolean handleMessage(Message msg) { return false; }

    public float[] getTransformMatrix() { return new float[16]; }

    public IRecorderTextureCallBack getTextureCallBack() { return null; }

    public void flushRestart() {
    }

    public boolean isReadyToRecord() { return false; }

    public int getFrameInterval() { return 0; }

    public Object getCamera() { return camera; }

    public RdMediaPlayer[] getMediaPlayers() { return new RdMediaPlayer[0]; }

    public void scheduleDelayedTask() {
    }

    public void restartCamera() {
    }

    public void resumeRenderer() {
    }

    public void cancelDelayTask() {
    }

    public RectF getPreviewRect() { return new RectF(); }

    public float getScale() { return 1f; }

    public void requestFrameRefresh() {
    }

    public void onPreviewStarted() {
    }

    public void recycleBitmap() {
        if (lastBitmap != null) lastBitmap.recycle();
        lastBitmap = null;
    }

    public boolean switchCamera() { return false; }

    public boolean isSwitching() { return false; }

    public Bitmap getBitmap() { return lastBitmap; }

    public List<String> getFilterNames() { return Collections.emptyList(); }

    public void applyFilter(String filter) { filterPath = filter; }

    public String[] listFilters() throws IOException { return new String[0]; }

    public List<String> addFilterName(int index, boolean reset) { return getFilterNames(); }

    public void initFilterNames() {
    }

    public boolean isSuspended() { return false; }

    public void setSuspended(boolean suspended) {
    }

    public InputStream openStream(String path) throws IOException { return new java.io.FileInputStream(path); }

    public Map<String, String> getCameraParams() { return Collections.emptyMap(); }
}
