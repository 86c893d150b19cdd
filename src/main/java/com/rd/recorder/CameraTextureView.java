/*
 * Shows the camera preview through a GL renderer hosted in a GLSurfaceView, feeds each rendered
 * frame to the encoder while it is encoding, passes the camera's raw preview buffers to a
 * registered preview callback, and captures snapshots. Startup runs from the renderer:
 * onSurfaceCreated configures the encoder and posts a PreviewStartTask, which attaches the camera
 * to the SurfaceTexture and starts the preview. After that, onFrameAvailable requests renders and
 * onDrawFrame encodes frames and takes any pending snapshot. The flags busy, previewing,
 * isSwitching and stopPreviewRequested guard switching and restarting. Most settings and callbacks
 * are read from the RecorderManager singleton, and filter calls become integer id arrays passed to
 * the renderer.
 */
package com.rd.recorder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.rd.lib.utils.CoreUtils;
import com.rd.lib.utils.FileUtils;
import com.rd.lib.utils.LogUtil;
import com.rd.recorder.api.IRecorderPreivewCallBack;
import com.rd.recorder.api.IRecorderTextureCallBack;
import com.rd.recorder.widget.GLSurfaceView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * One object acts as the SurfaceTexture frame listener, the Camera buffered-preview callback and
 * the renderer callback, so the three event streams meet in one place.
 */
class CameraTextureView extends RecorderBase implements SurfaceTexture.OnFrameAvailableListener, Camera.PreviewCallback, GL2Renderer.RendererCallback {
    final String tag = "CameraCoderTextureView";
    /**
     * Set to true by onStartPreview. Otherwise it is only read and written through isSuspended and
     * setSuspended.
     */
    boolean suspended = false;

    private GLSurfaceView glView;
    private GL2Renderer renderer;
    private PreviewStartTask startTask;
    private ArrayList<String> filterNames;

    /**
     * The single buffer queued to the camera. Its length is also the expected frame size that
     * onPreviewFrame checks. It is reallocated by initPreviewBuffer and set to null by release.
     */
    private byte[] previewBuffer;

    /**
     * Set by restartCamera and cleared by flushRestart, so flushRestart acts only while a restart
     * is pending.
     */
    private boolean stopPreviewRequested = false;
    private boolean isSwitching = false;

    /**
     * Posted 50 ms after onStartPreview to render one frame and reapply the display rotation once
     * the view settles. requestFrameRefresh cancels it.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            requestRenderFrame();
            updateDisplayOrientation();
        }
    };

    @Override
    public float[] getTransformMatrix() {
        return RecorderManager.getInstance().transformMatrix;
    }

    @Override
    public IRecorderTextureCallBack getTextureCallBack() {
        return RecorderManager.getInstance().getTextureCallBack();
    }

    public IRecorderPreivewCallBack getPreviewCallback() {
        return RecorderManager.getInstance().getPreviewCallBack();
    }

    public void requestRenderFrame() {
        renderer.requestRender();
    }

    public void updateDisplayOrientation() {
        if (camera != null) {
            // The rotation is stored in a field because the snapshot callback later rotates the
            // captured bitmap by the same value.
            displayOrientation = getDisplayRotation();
            camera.setDisplayOrientation(displayOrientation);
        }
    }

    /**
     * Float arithmetic and then truncation, e.g. 1280x720 gives 921600 * 1.5 = 1382400 bytes.
     */
    private void initPreviewBuffer() {
        RecorderConfig2.VideoConfig2 config = getVideoConfig();
        // NV21 frame: width * height * 3 / 2 bytes
        previewBuffer = new byte[(int) (config.getPreviewWidth() * config.getPreviewHeight() * 1.5)];
    }

    @Override
    public void flushRestart() {
        // Cancels the delayed restartTask and posts it at once, so a pending restart does not wait
        // the full 500 ms.
        if (stopPreviewRequested) {
            stopPreviewRequested = false;
            handler.removeCallbacks(restartTask);
            handler.post(restartTask);
        }
    }

    /**
     * Reallocates the buffer for the current config, re-registers the buffered callback and
     * restarts the preview. It clears isSwitching and sets previewing even when camera is null.
     */
    private Runnable restartTask = new Runnable() {
        @Override
        public void run() {
            initPreviewBuffer();
            if (camera != null) {
                camera.addCallbackBuffer(previewBuffer);
                camera.setPreviewCallbackWithBuffer(CameraTextureView.this);
                camera.startPreview();
            }
            isSwitching = false;
            previewing = true;
        }
    };

    /**
     * Created lazily by scheduleDelayedTask and calls resumeView. cancelDelayTask removes it and
     * sets it back to null.
     */
    private Runnable delayTask = null;

    @Override
    public boolean isReadyToRecord() {
        // Recording needs the manager's recordEnabled flag plus both a texture callback and a
        // preview callback.
        return RecorderManager.getInstance().recordEnabled && getTextureCallBack() != null && getPreviewCallback() != null;
    }

    public CameraTextureView(Context context, String arg1) {
        super(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        // an absolute path means the renderer resources are loaded from files
        glView = new GLSurfaceView(context, !TextUtils.isEmpty(arg1) && arg1.startsWith("/"));
        // The same arg1 string is also passed to the renderer.
        renderer = new GL2Renderer(this, arg1);
        glView.setRenderer(renderer);
        addView(glView, params);
    }

    @Override
    protected void onRecordStart() {
        super.onRecordStart();
        final RecorderConfig2.VideoConfig2 videoConfig2 = getVideoConfig();
        renderer.setOutputConfig(videoConfig2.getOutputConfig());
        refreshDisplay();
        initPreviewBuffer();
    }

    @Override
    protected void onDetached() {
    }

    @Override
    protected void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        postDelayed(configTask, 50);
    }

    /**
     * Cancels the delayed resume and any PreviewStartTask still queued on the view, then posts
     * closeCamera to the main handler so the camera closes after the current message finishes.
     */
    private void cancelPendingStart() {
        cancelDelayTask();
        if (startTask != null) {
            removeCallbacks(startTask);
            startTask = null;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                closeCamera();
            }
        });
    }

    @Override
    public int getFrameInterval() {
        return RecorderManager.getInstance().getFrameInterval();
    }

    /**
     * Sent by onSurfaceDestroyed and routed by handler to onPreviewStarted.
     */
    private final static int MSG_PREVIEW_READY = 566;
    /**
     * Bound to the main looper, so everything posted here runs on the main thread whichever thread
     * posts it.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PREVIEW_READY:
                    onPreviewStarted();
                    break;
            }
        }
    };

    @Override
    public Object getCamera() {
        // Returns the encoder's target, not the camera field.
        return encoder.target;
    }

    @Override
    public RdMediaPlayer[] getMediaPlayers() {
        return RecorderManager.getInstance().getPlayerArray();
    }

    @Override
    public int getDisplayRotation() {
        return super.getDisplayRotation();
    }

    /**
     * Order matters: the rotation is applied first, then the renderer is updated, a frame is
     * drawn, and frame state is refreshed.
     */
    public void refreshDisplay() {
        updateDisplayOrientation();
        updateRenderer();
        requestRenderFrame();
        updateFrameState();
    }

    @Override
    public void scheduleDelayedTask() {
        if (delayTask == null)
            delayTask = new Runnable() {
                @Override
                public void run() {
                    resumeView();
                }
            };
        handler.postDelayed(delayTask, 300);
    }

    /**
     * Refused while a switch or restart is in progress, or while encoding or paused. The restart
     * runs 500 ms later, or sooner if flushRestart is called. stopPreviewRequested records that
     * one is pending.
     */
    @Override
    public void restartCamera() {
        // Repeats the 500 ms figure from the doc comment, but the guard logic is new: busy blocks
        // this while a switch or restart is in progress, and the encoder checks block it during
        // recording.
        if (busy || encoder.isEncoding() || encoder.isPaused())
            return;
        // Set before the camera null check, so a later flushRestart still posts restartTask even
        // when no camera is open.
        stopPreviewRequested = true;
        try {
            if (camera != null) {
                // busy stays true until the first new frame reaches onFrameAvailable, or until an
                // exception resets it below.
                busy = true;
                isSwitching = true;
                camera.stopPreview();
                stopPreviewSafe();
                previewing = false;
                // While the preview is stopped, onRecordStart resizes previewBuffer and pushes the
                // output config, so restartTask registers a buffer of the new size.
                onRecordStart();
                refreshDisplay();
                handler.removeCallbacks(restartTask);
                handler.postDelayed(restartTask, 500);
            }
        } catch (Exception e) {
            e.printStackTrace();
            busy = false;
        }
    }

    private boolean snapshotPending = false;

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // The first frame after a switch or restart marks the renderer's frame as available and
        // releases the busy guard.
        if (this.busy) {
            this.renderer.setFrameAvailable(true);
            this.busy = false;
        }

        this.glView.requestRender();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

        if (this.camera != null && RecorderManager.getInstance().recordEnabled
                && RecorderManager.getInstance().getPreviewCallBack() != null) {
            RecorderConfig2.VideoConfig2 config = getVideoConfig();
            if (data != null && data.length == previewBuffer.length)
                RecorderManager.getInstance().getPreviewCallBack().onPreviewFrame(data, config.getPreviewWidth(), config.getPreviewHeight());
            else
                RecorderManager.getInstance().getPreviewCallBack().onPreviewFrame(null, 0, 0);

            this.camera.addCallbackBuffer(previewBuffer);
        }
    }

    /**
     * The renderer's flipped state, copied when a snapshot is captured. The snapshot callback
     * passes it to the bitmap transform.
     */
    private boolean rendererFlag = false;

    @Override
    public void onDrawFrame(GL2Renderer renderer, EGLContext glCtx, SurfaceTexture surface,
                            FrameRequest request) {

        // Frames are encoded only while the encoder is both initialized and encoding. A
        // SurfaceTexture timestamp of 0 falls back to System.nanoTime.
        if (encoder.isInitialized() && encoder.isEncoding()) {

            long timeStamp = surface.getTimestamp();
            if (timeStamp == 0)
                timeStamp = System.nanoTime();
            encoder.encodeFrame(timeStamp, request);
        }
        // The flag is one-shot: the next drawn frame after takeSnapshot's 300 ms delay is captured
        // from the renderer's texture and framebuffer.
        if (snapshotPending) {
            snapshotPending = false;
            if (camera != null) {
                GL2Renderer current = this.renderer;
                rendererFlag = current.flipped;
                if (snapshotHelper != null) {
                    snapshotHelper.capture(
                            glCtx,
                            current.textureId, current.frameBufferId,
                            settings.captureOption,
                            settings.quality, request);
                }
            }
        }
    }

    public void pauseRenderer() {
        if (renderer != null)
            renderer.pause();
    }

    @Override
    public void resumeRenderer() {
        if (renderer != null)
            renderer.resume();
    }

    @Override
    public void cancelDelayTask() {
        if (delayTask != null) {
            handler.removeCallbacks(delayTask);
            delayTask = null;
        }
    }

    @Override
    public RectF getPreviewRect() {
        return RecorderManager.getInstance().cropRect;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // After the base handling, only message 1 is reported as handled.
        super.handleMessage(msg);
        boolean ret = msg.what == 1;
        return ret;
    }

    @Override
    public float getScale() {
        return RecorderManager.getInstance().cropRatio;
    }

    @Override
    public float getBeautifyLevel() {
        return RecorderManager.getInstance().getBeautifyLevel();
    }

    @Override
    public boolean isBeautifyEnabled() {
        return RecorderManager.getInstance().isBeautifyEnabled();
    }

    @Override
    public void requestFrameRefresh() {
        // Drops a pending refreshTask and reposts frameRunnable with no delay, replacing the 300
        // ms delay from onStartPreview.
        handler.removeCallbacks(refreshTask);
        handler.removeCallbacks(frameRunnable);
        handler.post(frameRunnable);

    }

    @Override
    protected void onStartPreview() {
        // Clears the last bitmap and the display first. Then the refresh runs at 50 ms and
        // frameRunnable at 300 ms.
        recycleBitmap();
        resetDisplay();
        suspended = true;
        handler.removeCallbacks(refreshTask);
        handler.postDelayed(refreshTask, 50);
        handler.removeCallbacks(frameRunnable);
        handler.postDelayed(frameRunnable, 300);
    }

    @Override
    protected boolean isMirrored() {
        return mirrored;
    }

    @Override
    public RecorderManager.IntPair getPreviewSize() {
        final RecorderConfig2.VideoConfig2 c = getVideoConfig();
        int width, height;
        // At 90 or 270 degrees the sides swap, e.g. a 1280x720 config becomes 720x1280. At 0 or
        // 180 it stays 1280x720.
        if (getDisplayRotation() % 180 != 0) {
            width = c.getHeight();
            height = c.getWidth();
        } else {
            width = c.getWidth();
            height = c.getHeight();
        }
        return new RecorderManager.IntPair(width, height);
    }

    @Override
    public void onPreviewStarted() {
        // This runs through MSG_PREVIEW_READY after the surface is destroyed. Clearing
        // viewPrepared makes any PreviewStartTask that still runs skip starting the preview and
        // skip reporting errors.
        viewPrepared = false;
        cancelPendingStart();
        updatePreview();
        notifyReady();
    }

    @Override
    public void recycleBitmap() {
        // Recycles the bitmap only if it is not already recycled, then drops the reference.
        if (lastBitmap != null) {
            if (!lastBitmap.isRecycled()) {
                lastBitmap.recycle();
            }
            lastBitmap = null;
        }
    }

    @Override
    public boolean switchCamera() {
        // A second call while a switch or restart is in progress returns false.
        if (busy)
            return false;
        busy = true;
        if (camera != null) {
            // Teardown order: the callbacks are detached before stopping, and the texture is
            // detached before release.
            releaseResources();
            camera.setPreviewCallback(null);
            camera.setPreviewCallbackWithBuffer(null);
            camera.stopPreview();
            previewing = false;
            try {
                camera.setPreviewTexture(null);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            camera.release();
            camera = null;
            LogUtil.i("CameraCoderTextureView", "switchCamera released ..");
        }
        int numberOfCameras = getCameraCount();
        // Cycles through the cameras, e.g. with two cameras id 0 becomes 1 and 1 becomes 0.
        cameraId = (cameraId + 1) % numberOfCameras;

        try {
            // Older platforms use the no-argument open, which ignores cameraId.
            if (CoreUtils.hasFroyo()) {
                camera = Camera.open(cameraId);
            } else {
                camera = Camera.open();
            }

            if (camera != null) {
                if (cameraManager != null) {
                    cameraManager.setMainCamera(camera);
                }
                applyCameraParams();

                encoder.setFlags(getFlags());
                updateEncoder();
                if (cameraManager != null) {
                    cameraManager.initializeZoom();
                }

                renderer.setOutputConfig(getVideoConfig().getOutputConfig());
                displayOrientation = getDisplayRotation();
                camera.setDisplayOrientation(displayOrientation);
                try {
                    initPreviewBuffer();
                    camera.addCallbackBuffer(previewBuffer);
                    camera.setPreviewCallbackWithBuffer(this);
                    camera.setPreviewTexture(renderer.getSurfaceTexture());
                } catch (IOException e) {
                    e.printStackTrace();
                    // Rethrown so the outer catch resets busy and the method returns false.
                    throw e;
                }

                // Marked as available before startPreview, so the renderer draws without waiting
                // for onFrameAvailable.
                renderer.setFrameAvailable(true);

                camera.startPreview();
                LogUtil.i("CameraCoderTextureView", "switchCamera startPreview ed ..");
                previewing = true;

                initPreviewState();

                // frameTask runs one second after the switch.
                postHandler.postDelayed(frameTask, 1000);

                if (mirrored) {
                    scheduleReconnect();
                }
                // On success busy stays true until onFrameAvailable sees the first frame.
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        busy = false;
        return false;
    }

    /**
     * Posted 100 ms after the GL surface is created, and does nothing if onPreviewStarted has
     * already cleared viewPrepared. On failure it reports error -2, only while viewPrepared is
     * still true, and releases the view. In every case startTask is cleared afterwards.
     */
    private class PreviewStartTask implements Runnable {
        SurfaceTexture texture;

        public PreviewStartTask(SurfaceTexture texture) {
            this.texture = texture;
        }

        @Override
        public void run() {
            if (viewPrepared) {
                prepareStart();
                if (camera != null) {
                    texture.setOnFrameAvailableListener(CameraTextureView.this);
                    try {
                        initPreviewBuffer();
                        camera.addCallbackBuffer(previewBuffer);
                        camera.setPreviewCallbackWithBuffer(CameraTextureView.this);
                        camera.setPreviewTexture(texture);
                        displayOrientation = getDisplayRotation();
                        camera.setDisplayOrientation(displayOrientation);
                        camera.startPreview();
                        previewing = true;
                        postHandler.post(frameTask);
                        // Reports prepared state 1 once the preview has started.
                        RecorderManager.getInstance().postPrepared(1, "打开预览成功");
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e(RecorderManager.getInstance().TAG, "onSetCameraTexture->-2-msg:->" + e.getMessage() + "------viewPrepared:" + viewPrepared);
                        if (viewPrepared) {
                            RecorderStateException exception = new RecorderStateException(-2, e.getMessage());
                            RecorderManager.getInstance().sendStateError(getContext(), 0, exception);
                        }
                        release();
                    }
                }
            }
            startTask = null;
        }
    }

    @Override
    public boolean isSwitching() {
        return isSwitching;
    }

    @Override
    @SuppressLint("NewApi")
    public void onSurfaceCreated(GL2Renderer arg0, SurfaceTexture st,
                                 EGLContext glCtx, int textureId) {
        // Marks the surface as ready for PreviewStartTask.
        viewPrepared = true;

        // Handing the renderer's EGL context to the encoder lets it encode from the renderer's GL
        // resources. Orientation -1 and the hardware flag are set before any frame is encoded.
        encoder.setOrientation(-1);
        encoder.setEnableHW(RecorderManager.getInstance().getCameraSettings().isEnableHW());
        encoder.setSharedContext(glCtx);

        startTask = new PreviewStartTask(st);
        postDelayed(startTask, 100);
    }

    @Override
    public void onSizeChanged(GL2Renderer renderer, int textureId) {
        // Keeps the view's texture id in step with the renderer's.
        glView.setTextureId(textureId);
    }

    @Override
    public void onSurfaceDestroyed(GL2Renderer renderer) {
        // The camera is not released here; it is released when the preview stops.
        handler.removeCallbacks(restartTask);
        // Cancels a pending restart and ends the switching state. The posted message then runs
        // onPreviewStarted on the main thread, and that method closes the camera through
        // cancelPendingStart.
        isSwitching = false;
        handler.obtainMessage(MSG_PREVIEW_READY).sendToTarget();
        encoder.uninitializeTransmit();
    }

    @Override
    public void release() {
        // After the base release, the renderer and filter list are released and set to null.
        super.release();
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        if (filterNames != null) {
            filterNames.clear();
            filterNames = null;
        }
        this.previewBuffer = null;
    }

    @Override
    public Bitmap getBitmap() {
        return lastBitmap;
    }

    private SnapshotHelper snapshotHelper;

    @Override
    protected void takeSnapshot() {
        // A snapshot is armed only while the preview is active and frame data exists. Capture
        // itself waits for snapshotPending, set 300 ms later and consumed by onDrawFrame.
        if (isPreviewActive() && hasFrameData()) {
            snapshotHelper = new SnapshotHelper(new SnapshotHelper.SnapshotCallback() {
                @Override
                public void onSnapshot(Bitmap bmp) {
                    int success;
                    String path;
                    if (bmp != null) {
                        boolean needMirror = shouldMirror();
                        // The transform uses mirroring, displayOrientation, the renderer's flip
                        // state and the mirror mode. The source bitmap is recycled only when the
                        // transform returned a new one.
                        Bitmap transformedBitmap = BitmapProcessor.transformBitmap(bmp, needMirror,
                                displayOrientation, rendererFlag, settings.mirrorMode);
                        if (bmp != transformedBitmap) {
                            bmp.recycle();
                        }

                        BitmapProcessor.saveBitmap(transformedBitmap, snapshotHelper.getFormat(),
                                snapshotHelper.getPath(), settings);

                        path = snapshotHelper.getPath();
                        success = 1;
                    } else {
                        path = null;
                        success = -1;
                    }
                    // Broadcasts result 1 with the saved path, or -1 with null, once per request,
                    // then clears the request. Quality returns to 80 after every snapshot.
                    if (settings.notifyResult) {
                        getContext().sendBroadcast(RecorderListener.createResultIntent(success, path));
                        settings.notifyResult = false;
                    }
                    settings.quality = 80;
                }
            });
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    snapshotPending = true;
                }
            }, 300);
        }
    }

    @Override
    public List<String> getFilterNames() {
        if (filterNames != null) {
            List<String> filterNamesSorted = new ArrayList<String>();
            filterNamesSorted.addAll(filterNames);
            NumericStringComparator comparator = new NumericStringComparator(false);
            Collections.sort(filterNamesSorted, comparator);
            return filterNamesSorted;
        }
        return null;
    }

    /**
     * Sorts by integer value, e.g. ascending puts "2" before "10", unlike string order where "10"
     * comes before "2".
     */
    static class NumericStringComparator implements Comparator<String> {

        private boolean descending;

        NumericStringComparator(boolean desc) {
            this.descending = desc;
        }

        @Override
        public int compare(String lhs, String rhs) {
            return this.compareNumeric(lhs, rhs);
        }

        public int compareNumeric(String lhs, String rhs) {
            if (descending) {
                return Integer.parseInt(rhs) - Integer.parseInt(lhs);
            }
            return Integer.parseInt(lhs) - Integer.parseInt(rhs);
        }

    }

    @Override
    public void applyFilter(String filterPath) {
        // Empty paths are ignored, and non-numeric text falls back to id 0. For example, "256"
        // gives [256] or [256, 65538].
        if (!TextUtils.isEmpty(filterPath)) {
            int path = 0;
            try {
                path = Integer.parseInt(filterPath);
            } catch (Exception e) {

            }
            // with beautify on and no external callback, filter 65538 is appended
            int[] fl = RecorderManager.getInstance().isBeautifyEnabled() && !RecorderManager.getInstance().recordEnabled ? new int[]{path, 65538} : new int[]{path};
            if (renderer != null)
                renderer.setFilters(fl);
        }
    }

    public void setFilter(String filterPath) {
        // Stores the path, gives it to the renderer, and selects id 256, the same id
        // setTransitionFilter uses for an existing left path.
        this.filterPath = filterPath;
        this.renderer.setFilterPath(filterPath);
        applyFilter("256");
    }

    public void setBlend(int i, int i1, double progress) {
        // A negative id on either side ignores the call.
        if (i < 0 || i1 < 0) return;
        int[] fl0 = RecorderManager.getInstance().isBeautifyEnabled() && !RecorderManager.getInstance().recordEnabled ? new int[]{i, 65538} : new int[]{i};
        int[] fl1 = RecorderManager.getInstance().isBeautifyEnabled() && !RecorderManager.getInstance().recordEnabled ? new int[]{i1, 65538} : new int[]{i1};
        if (renderer != null) {
            renderer.setBlendFilters(fl0, fl1, progress);
        }
    }

    public void setTransitionFilter(String leftPath, String rightPath, double progress) {
        // An existing left file maps to 256 and an existing right file to 257. A missing or empty
        // path maps to 0.
        int i = !TextUtils.isEmpty(leftPath) && FileUtils.isExist(leftPath) ? 256 : 0;
        int[] fl0 = RecorderManager.getInstance().isBeautifyEnabled() && !RecorderManager.getInstance().recordEnabled ? new int[]{i, 65538} : new int[]{i};

        i = !TextUtils.isEmpty(rightPath) && FileUtils.isExist(rightPath) ? 257 : 0;
        int[] fl1 = RecorderManager.getInstance().isBeautifyEnabled() && !RecorderManager.getInstance().recordEnabled ? new int[]{i, 65538} : new int[]{i};
        if (renderer != null) {
            renderer.setTransitionFilters(leftPath, fl0, rightPath, fl1, progress);
        }
    }

    @Override
    public String[] listFilters() throws IOException {
        // Lists the entries of the "filter" folder in the app's assets.
        return getResources().getAssets().list("filter");
    }

    @Override
    public List<String> addFilterName(int index, boolean reset) {
        // The first call seeds "0" through "4" and then appends the index, e.g. addFilterName(7,
        // false) gives [0,1,2,3,4,7]. reset clears and reseeds. Indices are not checked for
        // duplicates.
        if (filterNames == null) {
            filterNames = new ArrayList<String>();
            initFilterNames();
        } else if (reset) {
            filterNames.clear();
            initFilterNames();
        }
        filterNames.add("" + index);
        return filterNames;
    }

    @Override
    protected void applyFilterIndex(boolean isStickerFilter) {
        // Reapplies the renderer's current filter id, with the same optional 65538 suffix.
        if (renderer != null) {
            int[] fl = RecorderManager.getInstance().isBeautifyEnabled() && !RecorderManager.getInstance().recordEnabled ? new int[]{renderer.getFilterId(),
                    65538} : new int[]{renderer.getFilterId()};
            renderer.setFilters(fl);
        }
    }

    @Override
    public RecorderConfig2.VideoConfig2 getPreviewConfig() {
        return getVideoConfig();
    }

    @Override
    public void initFilterNames() {
        // Appends without clearing, so calling it on a filled list repeats "0" through "4".
        // addFilterName clears the list before reseeding.
        if (filterNames == null) {
            filterNames = new ArrayList<String>();
        }
        filterNames.add("0");
        filterNames.add("1");
        filterNames.add("2");
        filterNames.add("3");
        filterNames.add("4");
    }

    @Override
    public boolean isSuspended() {
        return suspended;
    }

    @Override
    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    @Override
    public InputStream openStream(String filterPath) throws IOException {
        if (filterPath.startsWith("filter")) {
            return getResources().getAssets().open(filterPath);
        } else if (filterPath.startsWith("asset://")) {
            if (filterPath.startsWith("asset:///")) {
                filterPath = filterPath.replace("asset:///", "");
            } else {
                filterPath = filterPath.replace("asset://", "");
            }
            return getResources().getAssets().open(filterPath);
        }
        return new FileInputStream(filterPath);
    }

    @Override
    public Map<String, String> getCameraParams() {
        // Camera parameters are taken from the manager's filter map.
        return RecorderManager.getInstance().getFilterMap();
    }

}
