/*
 * Runs an Android camera preview through OpenGL on its own render thread and hands the frames to
 * callers. Messages 0 to 6 go to the render-thread handler, which creates or releases EGL surfaces
 * and draws frames. Messages 257 to 259 go to the main-looper handler, which opens the camera and
 * reports readiness or errors; both handlers route into handleMessage. Camera frames reach the
 * image renderer's SurfaceTexture, and each available frame posts a draw on the render thread. On
 * KitKat and later the drawn image lands in an ImageReader and is copied into bytes for the
 * previewer callback, while an optional view renderer draws the image renderer's frame requests
 * onto a SurfaceView.
 */
package com.rd.recorder;

import opengl.egl.core.EglHelper;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.Image;
import android.media.ImageReader;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.rd.lib.utils.CoreUtils;
import com.rd.lib.utils.DeviceSupportUtils;
import com.rd.lib.utils.LogUtil;
import com.rd.recorder.api.ICameraPreviewer;
import com.rd.recorder.api.IRecorderPreivewCallBack;
import com.rd.recorder.api.IRecorderTextureCallBack;
import com.rd.recorder.VideoConfig2;
import com.rd.recorder.utils.CameraUtils;
import com.rd.recorder.ErrorLogger;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import junit.framework.Assert;

/**
 * Camera previewer, fit for video record.
 */
class CameraPreviewer implements SurfaceTexture.OnFrameAvailableListener, Camera.PreviewCallback, Handler.Callback, GL2Renderer.RendererCallback, ICameraPreviewer {

    /**
     * Camera settings
     */
    private CameraSettings mSettings;

    /**
     * Camera Zoom handler
     */
    private ICameraZoomHandler mZoomHandler;

    /**
     * Application context.
     */
    private Context mContext;

    /**
     * OpenGL thread.
     */
    private HandlerThread mRenderThread;

    /**
     * Render thread handler.
     */
    private Handler mRenderHandler;

    /**
     * OpenGL renderer for the camera frames.
     */
    private GL2Renderer mImageRenderer;

    /**
     * Camera previewer callback
     */
    private ICameraPreviewerCallback mPreviewerCallback;

    /**
     * Forwards the SurfaceView's lifecycle to the render thread, so every EGL call on the view
     * surface happens on the thread that owns the EGL context.
     */
    private SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // The width and height ride in arg1 and arg2; handleMessage passes them to
            // onViewSizeChanged.
            mRenderHandler.obtainMessage(4, width, height).sendToTarget();
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Message 0 was queued in initialize before this callback was registered, and the
            // render looper is first-in first-out, so the EglHelper already exists when message 3
            // runs createViewSurface.
            mRenderHandler.obtainMessage(3).sendToTarget();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Releases the view's EGL surface before the window goes away; the image surface and
            // EglHelper stay alive for the image renderer.
            mRenderHandler.obtainMessage(6).sendToTarget();
        }

    };

    /*
     * OpenGl EGL surface associated with mImageRenderer.
     */
    private EGLSurface mImageEglSurface;

    //view surface.
    private EGLSurface mViewSurface;

    /**
     * Preview buffer.
     */
    private byte[] mPreviewBuffer;

    /**
     * Whether is previewing.
     */
    private boolean mIsPreviewing;

    /**
     * Whether the preview background thread is ready.
     */
    private boolean mIsInitialized;

    /**
     * Current camera.
     */
    private Camera mCurrentCamera;

    /**
     * Current camera id.
     */
    private int mCurrentCameraId;

    /**
     * Whether is switching camera.
     */
    private boolean mIsSwitching;

    /**
     * Whether to start preview after initialize.
     */
    private boolean mStartAfterInit;

    /**
     * Whether turn the flash on.
     */
    private boolean mIsStartFlash;

    /**
     * Camera preview callback.
     */
    private IRecorderPreivewCallBack mCameraPreviewCallBack;

    /**
     * OpenGL texture callback.
     */
    private IRecorderTextureCallBack mRecorderTextureCallBack;

    /**
     * EGL helper.
     */
    private EglHelper mEglHelper;

    /**
     * surface texture.
     */
    private SurfaceTexture mSurfaceTexture;

    /**
     * surfaceview.
     */
    private SurfaceView mSurfaceView;

    /**
     * Created only on KitKat and later; it receives what the image renderer draws and holds one
     * image at a time, so each image must be closed before the next can be acquired.
     */
    private ImageReader mImageReader;

    /**
     * Bound to the main looper with this class as callback; it carries messages 257 to 259 and
     * also delivers ImageReader and (on Lollipop and later) SurfaceTexture callbacks.
     */
    private Handler mMainHandler;

    /**
     * Stays null when initialize gets no SurfaceView; every view message then has nothing to draw,
     * and onFrameRequested forwards nothing.
     */
    private GL2Renderer mViewRenderer;

    /**
     * Holds effect ids as decimal strings; setColorEffect parses these back to ints for the
     * renderer.
     */
    private ArrayList<String> mSupportedColorFilters;

    /**
     * The main handler exists from construction, so messages posted before initialize still have a
     * target.
     */
    public CameraPreviewer() {
        mMainHandler = new Handler(Looper.getMainLooper(), this);
    }

    @Override
    public void initialize(Context context, final PreviewerConfig config, ICameraPreviewerCallback callback, SurfaceView view) {
        // A second initialize is refused: the callback gets onPrepared with -301 and the running
        // thread and renderers are left untouched.
        if (mRenderThread != null) {
            if (callback != null)
                callback.onPrepared(this, -301, null);
            return;
        }
        mPreviewerCallback = callback;
        // Keeps the application context rather than an Activity, so asset access in
        // openFilterStream outlives the caller's screen.
        mContext = context.getApplicationContext();
        //build image renderer.
        mImageRenderer = new GL2Renderer(this, null);
        mRenderThread = new HandlerThread("PreviewerRendererThread");
        mRenderThread.start();
        mRenderHandler = new Handler(mRenderThread.getLooper(), this);
        // Must run before message 0 is posted, because createEglSurfaces reads the output size
        // from the settings that applyConfig builds.
        applyConfig(config);
        // push prepare request.
        mRenderHandler.obtainMessage(0).sendToTarget();

        // With no view, only the image path runs: frames are drawn into the ImageReader or the
        // offscreen surface, and nothing is shown on screen.
        if (view != null) {
            mSurfaceView = view;
            mSurfaceView.getHolder().addCallback(mSurfaceCallback);
            mViewRenderer = new GL2Renderer(this, null);
        }
    }

    @Override
    public boolean isBeautifyEnabled() {
        // Returns false before the image renderer is ready even if beautify was requested, because
        // the settings flag is only written once mIsInitialized is true.
        return mIsInitialized && mSettings.isEnableBeautify();
    }

    @Override
    public boolean isFacingFront() {
        return getConfig().getIsFront();
    }

    @Override
    public float getZoomLevel() {
        return 0;
    }

    @Override
    public boolean isZoomSupported() {
        return false;
    }

    /**
     * Create GL EGL surface.
     */
    private void createEglSurfaces() {
        // Runs on the render thread for message 0 and builds the EGL context that the view surface
        // later shares through the same EglHelper.
        try {
            if (mEglHelper != null)
                mEglHelper.release();
            mEglHelper = new EglHelper();
            //check supported preview size.
            PreviewSizes.IntPair previewSize = getPreviewSize();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The reader's size is the rotated output size from getPreviewSize, so the bytes
                // handed to the previewer callback match the recorded orientation, not the raw
                // camera size.
                mImageReader = ImageReader.newInstance(previewSize.width, previewSize.height, DeviceSupportUtils.getImageReaderFormat(), 1);
                mImageReader.setOnImageAvailableListener(createImageListener(), mMainHandler);
                mImageEglSurface = mEglHelper.createWindowSurface(mImageReader.getSurface());
            } else {
                // Before KitKat there is no ImageReader, so frames are drawn into an offscreen
                // pbuffer of the same size and no byte frames reach mPreviewerCallback.
                mImageEglSurface = mEglHelper.createOffscreenSurface(previewSize.width, previewSize.height);
            }
            // The renderer's GL setup needs a current context, so makeCurrent must come before
            // onSurfaceCreated; the renderer then reports its SurfaceTexture through
            // onSurfaceTextureReady.
            mEglHelper.makeCurrent(mImageEglSurface);
            //create EGL surface associated with image.
            mImageRenderer.onSurfaceCreated(null, null);
            mImageRenderer.onSurfaceChanged(null, previewSize.width, previewSize.height);
        } catch (Exception e) {
            // Any failure is reported through message 257 with arg1 -1, so the callback's
            // onPrepared receives -1 instead of the success value 1.
            mMainHandler.obtainMessage(257, -1, 0).sendToTarget();
        }
    }

    /**
     * Release EGL surface.
     */
    private void releaseEglSurfaces() {
        // The image surface is made current first so the renderer can delete its GL objects in the
        // context that created them, before the surface and context are destroyed.
        if (mImageEglSurface != null) {
            mEglHelper.makeCurrent(mImageEglSurface);
            mImageRenderer.onSurfaceDestroyed((GL10) null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mImageReader.close();
            }
        }
        if (mEglHelper != null) {
            if (mImageEglSurface != null) {
                mEglHelper.releaseSurface(mImageEglSurface);
                mImageEglSurface = null;
            }
            mEglHelper.release();
            mEglHelper = null;
        }
    }


    /**
     * Chooses the camera preview size and writes it back into the video config. Low-preview or
     * low-beautify modes take RecorderBase's low size, falling back to 1280x720. Other modes snap
     * the configured size to a supported one. If setting parameters throws, the same choice is
     * retried starting from 1280x720.
     */
    private void configurePreviewSize() {
        // ensure the preview size is set first.
        try {
            Camera.Parameters parameters = mCurrentCamera.getParameters();
            if (mSettings.isEnableLowPreview() || mSettings.isEnableLowBeautify()) {
                Camera.Size size = RecorderBase.selectLowPreviewSize(mCurrentCamera, parameters.getSupportedPreviewSizes());
                if (size != null) {
                    parameters.setPreviewSize(size.width, size.height);
                    getConfig().setPreviewSize(size.width, size.height);
                } else {
                    parameters.setPreviewSize(1280, 720);
                    getConfig().setPreviewSize(1280, 720);
                }
            } else {
                // The configured preview size, 1280x720 on KitKat for a non-square output, is
                // passed to matchSupportedSize; whatever width and height the size object then
                // holds are stored in the config and set on the camera.
                Camera.Size size = mCurrentCamera.new Size(getConfig().getPreviewWidth(), getConfig().getPreviewHeight());
                CameraUtils.matchSupportedSize(size, parameters.getSupportedPreviewSizes());
                getConfig().setPreviewSize(size.width, size.height);
                parameters.setPreviewSize(getConfig().getPreviewWidth(), getConfig().getPreviewHeight());
            }

            mCurrentCamera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("CameraPreviewer", "preparePreview->" + e.getMessage() + "..");
            Camera.Size size = mCurrentCamera.new Size(1280, 720);
            Camera.Parameters parameters = mCurrentCamera.getParameters();
            if (mSettings.isEnableLowPreview() || mSettings.isEnableLowBeautify()) {
                Camera.Size comparisionSize = RecorderBase.selectLowPreviewSize(mCurrentCamera, parameters.getSupportedPreviewSizes());
                if (comparisionSize != null) {
                    size = comparisionSize;
                    parameters.setPreviewSize(size.width, size.height);
                    getConfig().setPreviewSize(size.width, size.height);
                } else {
                    CameraUtils.matchSupportedSize(size, parameters.getSupportedPreviewSizes());
                    parameters.setPreviewSize(size.width, size.height);
                    getConfig().setPreviewSize(size.width, size.height);
                }
            } else {
                CameraUtils.matchSupportedSize(size, parameters.getSupportedPreviewSizes());
                parameters.setPreviewSize(size.width, size.height);
                getConfig().setPreviewSize(size.width, size.height);
            }
            mCurrentCamera.setParameters(parameters);
        }

        // The front flag is derived from the opened camera id rather than the requested setting,
        // so it stays correct after switchCamera cycles to another id.
        if (CoreUtils.hasFroyo()) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(mCurrentCameraId, cameraInfo);
            getConfig().setIsFront(cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
        } else {
            getConfig().setIsFront(false);
        }

    }

    /**
     * Makes the view surface current before the view renderer frees its GL objects, then drops the
     * surface; the shared EglHelper stays alive.
     */
    private void releaseViewSurface() {
        if (mViewSurface != null) {
            mEglHelper.makeCurrent(mViewSurface);
            mViewRenderer.onSurfaceDestroyed((GL10) null);
            mEglHelper.releaseSurface(mViewSurface);
            mViewSurface = null;
        }
    }

    /**
     * Handle camera open logical.
     *
     * @return true if open camera successfully.
     */
    private boolean openCamera() {
        // Called on the main thread for message 258 and directly from switchCamera. Preview size
        // must be set before the other parameters and before the buffer is sized, because the
        // buffer length is computed from the preview size chosen here.
        try {
            if (CoreUtils.hasFroyo()) {
                mCurrentCamera = Camera.open(mCurrentCameraId);
            } else {
                mCurrentCamera = Camera.open();
            }

            if (mCurrentCamera != null) {
                // The zoom handler gets the camera before parameters are configured, because
                // configureParameters reads its zoom value and initializeZoom then reads the
                // applied parameters.
                if (mZoomHandler != null) {
                    mZoomHandler.setMainCamera(mCurrentCamera);
                }
                configurePreviewSize();
                //ensure the camera parameters are set first.
                configureParameters();
                if (mZoomHandler != null) {
                    mZoomHandler.initializeZoom();
                }
                //update camera config.
                mImageRenderer.setFacingFront(getConfig().getIsFront());
                if (mViewRenderer != null)
                    mViewRenderer.setFacingFront(getConfig().getIsFront());
                mCurrentCamera.setDisplayOrientation(getDisplayRotation());
                try {
                    // Sized for 12 bits per pixel, the NV21 default for preview callbacks. A
                    // 1280x720 preview gives 1280*720*1.5 = 1382400 bytes; onPreviewFrame later
                    // compares the frame length against this size.
                    int pixelsSize = (int) (getConfig().getPreviewWidth() * getConfig().getPreviewHeight() * 1.5f);
                    mPreviewBuffer = new byte[pixelsSize];
                    mCurrentCamera.addCallbackBuffer(mPreviewBuffer);
                    mCurrentCamera.setPreviewCallbackWithBuffer(this);
                    // The camera writes into the image renderer's SurfaceTexture; if
                    // onSurfaceTextureReady has not run yet, mSurfaceTexture is still null at this
                    // point.
                    mCurrentCamera.setPreviewTexture(mSurfaceTexture);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Requests a texture update so the first frame after opening or switching
                // refreshes the texture.
                mImageRenderer.requestTextureUpdate(true);
                mCurrentCamera.startPreview();
                mIsPreviewing = true;
                cameraAutoFocus();
                return true;
            }
        } catch (Exception e) {
            // On any exception the half-opened camera is released, and the callback's onCamera
            // receives -2 through message 259.
            closeCamera();
            mMainHandler.obtainMessage(259, -2, 0).sendToTarget();
        }
        return false;
    }

    /**
     * Handle camera close.
     */
    private void closeCamera() {
        // Callbacks are cleared before stopPreview and release so no preview frame is delivered to
        // a camera object that is being torn down.
        if (mCurrentCamera != null) {
            mCurrentCamera.setPreviewCallback(null);
            mCurrentCamera.setPreviewCallbackWithBuffer(null);
            if (mIsPreviewing) {
                mCurrentCamera.stopPreview();
                mIsPreviewing = false;
            }
            mCurrentCamera.release();
            mCurrentCamera = null;
        }
    }

    private void createViewSurface() {
        mViewSurface = mEglHelper.createWindowSurface(mSurfaceView.getHolder().getSurface());
        mEglHelper.makeCurrent(mViewSurface);
        mViewRenderer.prepareView();
    }


    /**
     * Configure camera parameters.
     *
     * @return camera opened.
     */
    @SuppressLint("NewApi")
    private boolean configureParameters() {
        if (mCurrentCamera == null) {
            LogUtil.i("CameraPreviewer", "The Camera is closed the time!");
            return false;
        }
        try {
            Camera.Parameters parameters = mCurrentCamera.getParameters();
            // The range value uses Android's fps-times-1000 units, so 30000 targets 30 frames per
            // second, matching the frame rate set in applyConfig.
            CameraUtils.setPreviewFpsRange(parameters, 30000);
            //set focus
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Plain auto focus is preferred because autoFocus only triggers a focus pass when the
            // mode is FOCUS_MODE_AUTO; continuous video focus is the fallback.
            if (CameraUtils.isSupported(Camera.Parameters.FOCUS_MODE_AUTO, focusModes)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            } else if (CameraUtils.isSupported(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO, focusModes)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }

            //set white balance
            parameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
            //set auto expose
            if (isFacingFront()) {
                // These vendor keys are read and set as raw strings; on front cameras spot
                // metering is chosen only when the advertised value list contains it, and
                // otherwise the key is left alone.
                String exposure = parameters.get("auto-exposure-values");
                if (exposure != null && exposure.contains("spot-metering")) {
                    parameters.set("auto-exposure", "spot-metering");
                }
            }

            if (parameters.isZoomSupported() && mZoomHandler != null) {
                parameters.setZoom(mZoomHandler.getZoomValue());
            }

            //set flash mode
            if (CameraUtils.isSupported(Camera.Parameters.FLASH_MODE_TORCH, parameters.getSupportedFlashModes()))
                parameters.setFlashMode(mIsStartFlash ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);

            //set stabilization mode
            String stabilizationSupported = parameters.get("video-stabilization-supported");
            // Stabilization is switched on only when the vendor key reports the exact string
            // "true"; any other value or a missing key leaves the camera unchanged.
            if ("true".equals(stabilizationSupported))
                parameters.set("video-stabilization", "true");

            mCurrentCamera.setParameters(parameters);

            // Exposure is applied after setParameters, through its own call, so the stored
            // compensation survives camera reopens and switches.
            CameraUtils.setExposureCompensation(mCurrentCamera, mSettings.getExposureCompensation());
        } catch (Exception e) {
            ErrorLogger.log("setCameraParameters->" + e.getMessage() + "..");
            return false;
        }
        return true;

    }


    @Override
    public float[] getTransformMatrix() {
        return new float[0];
    }

    /**
     * Create image listener.
     */
    private ImageReader.OnImageAvailableListener createImageListener() {
        // Before KitKat there is no ImageReader, and null is returned; createEglSurfaces only
        // calls this on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return new ImageReader.OnImageAvailableListener() {

                // Allocated on the first image and reused for every later one, so its size is
                // fixed by the first image's crop and pixel format.
                byte[] imageBuffer;
                private Rect cropRect = null;
                private PixelFormat pixelFormat = null;

                @TargetApi(Build.VERSION_CODES.KITKAT)
                @Override
                public void onImageAvailable(ImageReader imageReader) {
                    try {
                        // Runs on the main handler. The image is closed after the callback
                        // returns, so the callback must copy frameBuffer if it keeps the data,
                        // since the same array is overwritten by the next image.
                        Image img = imageReader.acquireNextImage();
                        if (img != null) {
                            byte[] frameBuffer = convertImage(img);
                            if (mPreviewerCallback != null) {
                                // Width and height come from the crop rect filled by convertImage,
                                // so a Lollipop crop smaller than the reader size is reported at
                                // its cropped size.
                                mPreviewerCallback.onPreviewFrame(CameraPreviewer.this, img.getFormat(), frameBuffer, cropRect.width(), cropRect.height());
                            }
                            img.close();
                        }
                    } catch (Exception importantMethods) {
                        importantMethods.printStackTrace();
                    }
                }

                @TargetApi(Build.VERSION_CODES.KITKAT)
                private byte[] convertImage(Image img) {
                    Assert.assertNotNull("Invalid image:", img);
                    int format = img.getFormat();
                    int width = img.getWidth();
                    int height = img.getHeight();
                    // On Lollipop and later the image's crop rect decides which pixels are copied;
                    // earlier versions copy the full image.
                    if (cropRect == null) {
                        cropRect = new Rect();
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        cropRect.set(img.getCropRect());
                        width = cropRect.width();
                        height = cropRect.height();
                    } else {
                        cropRect.set(0, 0, width, height);
                    }

                    Image.Plane[] planes = img.getPlanes();
                    Assert.assertTrue("Fail to get image planes", planes != null && planes.length > 0);

                    if (pixelFormat == null) {
                        pixelFormat = new PixelFormat();
                    }

                    // Bits per pixel come from PixelFormat, which throws for YUV formats, and then
                    // from ImageFormat. For YUV_420_888 that gives 12 bits, so a 1280x720 image
                    // needs 1280*720*12/8 = 1382400 bytes.
                    int bpp;
                    try {
                        PixelFormat.getPixelFormatInfo(format, pixelFormat);
                        bpp = pixelFormat.bitsPerPixel;
                    } catch (Exception e) {
                        bpp = ImageFormat.getBitsPerPixel(format);
                    }

                    if (imageBuffer == null) {
                        imageBuffer = new byte[width * height * bpp / 8];
                    }


                    LogUtil.v("CameraPreviewer", "get m_aImageData from " + planes.length + " planes");
                    int offset = 0;
                    // Packs the planes one after another into imageBuffer. For a 1280x720 YUV
                    // 4:2:0 image, plane 0 adds 921600 luma bytes and each chroma plane, at half
                    // width and height, adds 640*360 = 230400, filling the 1382400-byte buffer.
                    for (int i = 0; i < planes.length; ++i) {
                        // chroma planes are subsampled by two
                        int shift = i == 0 ? 0 : 1;
                        ByteBuffer buffer = planes[i].getBuffer();
                        Assert.assertNotNull("Fail to get bytebuffer from plane", buffer);
                        int rowStride = planes[i].getRowStride();
                        int pixelStride = planes[i].getPixelStride();

                        int w = cropRect.width() >> shift;
                        int h = cropRect.height() >> shift;
                        ((Buffer) buffer).position(rowStride * (cropRect.top >> shift) + pixelStride * (cropRect.left >> shift));

                        for (int row = 0; row < h; row++) {
                            // Integer division: 12 bits gives 1 byte per pixel, so YUV planes are
                            // copied one byte per sample.
                            int bytesPerPixel = bpp / 8;
                            int length;

                            // Tightly packed rows are copied in one bulk get; otherwise samples
                            // are interleaved and only every pixelStride-th byte is kept.
                            if (pixelStride == bytesPerPixel) {
                                length = w * bytesPerPixel;
                                buffer.get(imageBuffer, offset, length);
                                offset += length;
                            } else {
                                // Reads just up to the last wanted sample, because the final row
                                // may end before a full rowStride. With w = 640 and pixelStride 2
                                // this reads 639*2+1 = 1279 bytes and writes 640.
                                length = (w - 1) * pixelStride + bytesPerPixel;
                                byte[] rowData = new byte[planes[0].getRowStride()];
                                buffer.get(rowData, 0, length);
                                for (int col = 0; col < w; col++) {
                                    imageBuffer[offset++] = rowData[col * pixelStride];
                                }
                            }

                            // Skips the row padding to reach the next row's start; this is not
                            // done after the last row, since the buffer may end right after its
                            // data.
                            if (row < h - 1) {
                                ((Buffer) buffer).position(buffer.position() + rowStride - length);
                            }
                        }
                    }

                    return imageBuffer;
                }
            };
        } else {
            return null;
        }
    }

    @Override
    public int getDisplayRotation() {
        // Depends on the current camera id, so after a switch both the display orientation and
        // getPreviewSize follow the new camera's sensor orientation.
        return CameraUtils.getDisplayRotation(mContext, mCurrentCameraId);
    }

    @Override
    public void cameraAutoFocus() {
        // The coordinates are not used by autoFocus; this only starts a focus pass on a rear
        // camera in auto focus mode.
        autoFocus(0, 0);
    }

    @Override
    public ICameraPreviewer enableBeautify(boolean enabled) {
        // Before initialization the request is dropped, not stored. Otherwise the renderer's
        // current effect is applied again so the beautify entry is added to or removed from its
        // effect list.
        if (mIsInitialized) {
            mSettings.setEnableBeautify(enabled);
            setColorEffect("" + mImageRenderer.getColorEffect());
        }

        return this;
    }

    @Override
    public int getExposureCompensation() {
        // Returns 0 while no camera is open; the value is the camera's live parameter, not the one
        // stored in settings.
        if (mCurrentCamera != null) {
            Camera.Parameters parameters = mCurrentCamera.getParameters();
            if (parameters != null)
                return parameters.getExposureCompensation();
        }
        return 0;
    }

    @Override
    public boolean getFlashMode() {
        return mIsStartFlash;
    }

    @Override
    public int getMaxExposureCompensation() {
        if (mCurrentCamera != null) {
            Camera.Parameters parameters = mCurrentCamera.getParameters();
            if (parameters != null)
                return parameters.getMaxExposureCompensation();
        }
        return 0;
    }

    @Override
    public int getMinExposureCompensation() {
        if (mCurrentCamera != null) {
            Camera.Parameters parameters = mCurrentCamera.getParameters();
            if (parameters != null)
                return parameters.getMinExposureCompensation();
        }
        return 0;
    }

    @Override
    public List<String> getSupportedColorEffects() {
        // Returns a sorted copy, so callers can't reorder the list this class keeps; before any
        // effects are registered it returns null.
        if (mSupportedColorFilters != null) {
            List<String> colorEfffect2 = new ArrayList<>();
            colorEfffect2.addAll(mSupportedColorFilters);
            Collections.sort(colorEfffect2, new CameraTextureView.NumericStringComparator(false));
            return colorEfffect2;
        }
        return null;
    }

    @Override
    public void initColorEffects() {
        // Appends ids 0 to 4 on every call without checking for duplicates, so calling it twice
        // leaves each base id listed twice.
        if (mSupportedColorFilters == null) {
            mSupportedColorFilters = new ArrayList<String>();
        }
        mSupportedColorFilters.add("0");
        mSupportedColorFilters.add("1");
        mSupportedColorFilters.add("2");
        mSupportedColorFilters.add("3");
        mSupportedColorFilters.add("4");
    }

    @Override
    public ICameraPreviewer setColorEffect(String colorEffect) {
        if (!mIsInitialized || TextUtils.isEmpty(colorEffect)) {
            return this;
        }

        // A non-numeric string leaves the id at 0 because the parse exception is swallowed.
        int color1 = 0;
        try {
            color1 = Integer.parseInt(colorEffect);
        } catch (Exception e) {
        }
        int[] effects;
        // 65538 adds the beautify effect
        if (isBeautifyEnabled() && getTextureCallBack() == null)
            effects = new int[]{color1, 65538};
        else
            effects = new int[]{color1};
        if (mImageRenderer != null)
            mImageRenderer.setColorEffects(effects);

        return this;
    }

    @Override
    public ICameraPreviewer setColorEffect(String colorEffect1, String colorEffect2, double progress) {
        // Both effect ids are built the same way as in setColorEffect, then the renderer blends
        // from the first list toward the second by progress.
        if (!mIsInitialized || TextUtils.isEmpty(colorEffect1) || TextUtils.isEmpty(colorEffect2)) {
            return this;
        }

        int color1 = 0;
        try {
            color1 = Integer.parseInt(colorEffect1);
        } catch (Exception e) {
        }

        int[] effects1;
        if (isBeautifyEnabled() && getTextureCallBack() == null)
            effects1 = new int[]{color1, 65538};
        else
            effects1 = new int[]{color1};
        // falls back to the first effect when the second one is not a number
        int color2 = color1;
        try {
            color2 = Integer.parseInt(colorEffect2);
        } catch (Exception e) {
        }
        int[] effects2;
        if (isBeautifyEnabled() && getTextureCallBack() == null)
            effects2 = new int[]{color2, 65538};
        else
            effects2 = new int[]{color2};
        if (mImageRenderer != null)
            mImageRenderer.setColorEffectTransition(effects1, effects2, progress);

        return this;
    }


    @Override
    public ICameraPreviewer setCameraZoomHandler(ICameraZoomHandler handler) {
        mZoomHandler = handler;
        return this;
    }

    @Override
    public ICameraPreviewer setTextureCallBack(IRecorderTextureCallBack cameraTextureCallBack) {
        mRecorderTextureCallBack = cameraTextureCallBack;
        return this;
    }

    @Override
    public Object getMainHandler() {
        return mMainHandler;
    }

    @Override
    public VideoConfig2 getConfig() {
        // The config object is created once in applyConfig and changed in place by
        // configurePreviewSize, so callers that keep it see the latest preview size and front
        // flag.
        return mSettings.getVideoConfig();
    }

    /**
     * Shared by both handlers. The message number decides which thread runs the work: 0 to 6 are
     * only posted to the render handler, and 257 to 259 only to the main handler. Returning false
     * is harmless because neither Handler subclasses handleMessage.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0: // prepare EGL image surface
                createEglSurfaces();
                break;
            case 1: // release EGL image surface
                releaseEglSurfaces();
                break;
            case 2: // render camera frame
                // Camera frames that arrive before message 0 has built the image surface, or after
                // message 1 has released it, are dropped.
                if (mImageEglSurface != null) {
                    //make image surface current
                    mEglHelper.makeCurrent(mImageEglSurface);
                    //update image from camera
                    mImageRenderer.onDrawFrame(null);
                    //swap buffers
                    mEglHelper.swapBuffers(mImageEglSurface);
                }
                break;
            case 3: // view surface created
                createViewSurface();
                break;
            case 4: // view surface changed
                onViewSizeChanged(msg.arg1, msg.arg2);
                break;
            case 5: // render view frame
                renderViewFrame((FrameRequest) msg.obj);
                break;
            case 6: // view surface destroyed
                releaseViewSurface();
                break;
            case 258: // open the camera
                // Runs on the main thread because startPreview posts 258 to the main handler, so
                // camera parameters, preview callbacks and switchCamera all share that thread.
                openCamera();
                break;
            case 257: // previewer prepared
                if (mPreviewerCallback != null) {
                    mPreviewerCallback.onPrepared(this, msg.arg1, null);
                }
                break;
            case 259: // camera error
                if (mPreviewerCallback != null) {
                    mPreviewerCallback.onCamera(this, msg.arg1, null);
                }
                break;
            default:
                LogUtil.w("CameraPreviewer", "unknown msg what:" + msg.what);
                break;
        }

        return false;
    }

    /**
     * Get the preview resolution.
     *
     * @return the preview size.
     */
    @Override
    public PreviewSizes.IntPair getPreviewSize() {
        PreviewSizes.IntPair size;
        VideoConfig2 c = getConfig();
        // Swaps width and height when the rotation is not a multiple of 180. For example, an
        // output of 720x1280 with a rotation of 90 gives 1280x720, matching the camera's landscape
        // frames.
        if (getDisplayRotation() % 180 == 0) {
            size = new PreviewSizes.IntPair(c.getOutputWidth(), c.getOutputHeight());
        } else {
            size = new PreviewSizes.IntPair(c.getOutputHeight(), c.getOutputWidth());
        }

        return size;
    }

    /**
     * Notify that preview frame if available.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // The first frame after switchCamera forces a texture update and clears mIsSwitching,
        // which allows the next switch request.
        if (mIsSwitching) {
            mImageRenderer.requestTextureUpdate(true);
            mIsSwitching = false;
        }
        postFrameMessage(true);
    }

    /**
     * Called for preview frame available,
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mCurrentCamera == null) {
            return;
        }

        if (mCameraPreviewCallBack != null) {
            VideoConfig2 c = getConfig();
            // Frames are passed on only when their length matches the buffer that was queued. A
            // mismatched or null frame is reported as null with size 0x0, so the callback can tell
            // an unusable frame apart.
            if (data != null && data.length == mPreviewBuffer.length) {
                mCameraPreviewCallBack.onPreviewFrame(data, c.getPreviewWidth(), c.getPreviewHeight());
            } else {
                mCameraPreviewCallBack.onPreviewFrame(null, 0, 0);
            }
        }

        // The buffer is handed back after every callback, including a null one; with
        // setPreviewCallbackWithBuffer the camera stops delivering frames when it has no free
        // buffer.
        mCurrentCamera.addCallbackBuffer(mPreviewBuffer);
    }

    /**
     * Start preview.
     */
    @Override
    public void startPreview() {
        // Before the SurfaceTexture exists the request is remembered, and onSurfaceTextureReady
        // calls startPreview again once initialization completes.
        if (mIsInitialized) {
            mStartAfterInit = false;
            //open the camera
            mMainHandler.obtainMessage(258).sendToTarget();
        } else {
            mStartAfterInit = true;
        }
    }

    /**
     * stop the preview.
     */
    @Override
    public void stopPreview() {
        if (mIsInitialized) {
            // Only releases the camera; the render thread and EGL surfaces stay up, so a later
            // startPreview can reopen without rebuilding them.
            closeCamera();
        }
    }

    /**
     * Switch to front/back camera.
     *
     * @return true if succeeded switch the camera, false if failed to switch.
     */
    @Override
    public boolean switchCamera() {
        //ignore another switch request if last request is actived.
        if (!mIsSwitching) {
            // The flag stays set until onFrameAvailable sees the first frame from the new camera,
            // so a rapid second call returns false.
            mIsSwitching = true;
        } else {
            return false;
        }
        //close camera
        if (mCurrentCamera != null) {
            mCurrentCamera.setPreviewCallback(null);
            mCurrentCamera.setPreviewCallbackWithBuffer(null);
            mCurrentCamera.stopPreview();
            try {
                // Detaching the SurfaceTexture before release lets the next camera attach to the
                // same texture in openCamera.
                mCurrentCamera.setPreviewTexture(null);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mCurrentCamera.release();
            mCurrentCamera = null;
        }
        int numberOfCameras = Camera.getNumberOfCameras();
        //get new camera id and open the camera.
        mCurrentCameraId = (mCurrentCameraId + 1) % numberOfCameras;
        boolean opened = openCamera();
        if (!opened)
            mIsSwitching = false;
        return opened;
    }

    /**
     * Set camera preview callback.
     *
     * @param callBack - camera preview callback.
     */
    @Override
    public ICameraPreviewer setPreviewCallBack(IRecorderPreivewCallBack callBack) {
        mCameraPreviewCallBack = callBack;
        return this;
    }

    /**
     * Get the camera texture callback
     *
     * @return camera texture call back
     */
    @Override
    public IRecorderTextureCallBack getTextureCallBack() {
        return mRecorderTextureCallBack;
    }

    @Override
    public boolean isReadyToRecord() {
        // Both the texture callback and the preview byte callback must be registered before
        // recording is considered possible.
        return mRecorderTextureCallBack != null && mCameraPreviewCallBack != null;
    }

    @Override
    public int getBeautifyLevel() {
        return mSettings.getBeautifyLevel();
    }

    @Override
    public RdMediaPlayer[] getPlayers() {
        return null;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    /**
     * App would attend to the destroy the previewer.
     */
    @Override
    public void onDestroy() {
        // The camera is closed first so no new frames are posted while the render thread shuts
        // down.
        if (mIsPreviewing) {
            stopPreview();
        }
        if (mRenderHandler != null) {
            // The release message is queued before pending frame draws are removed. quitSafely
            // still runs the messages already queued, so the EGL surfaces are released on the
            // render thread.
            mRenderHandler.obtainMessage(1).sendToTarget();
            mRenderHandler.removeMessages(2);
            mRenderHandler = null;
        }
        if (mRenderThread != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                mRenderThread.quitSafely();
            else
                mRenderThread.quit();
            mRenderThread = null;
        }
        if (mSurfaceView != null) {
            mSurfaceView.getHolder().removeCallback(mSurfaceCallback);
        }
        mRenderHandler = null;
        mPreviewerCallback = null;
        mCameraPreviewCallBack = null;
        mRecorderTextureCallBack = null;
        mContext = null;
    }

    /**
     * Builds fresh settings from the caller's config. On Jelly Bean MR2 and later, a non-square
     * output asks for a 1280x720 preview on KitKat (640x480 before) and a square output for
     * 640x480, and the caller's output size is kept. Older versions use 640x480 for both preview
     * and output.
     */
    private void applyConfig(PreviewerConfig config) {
        mSettings = new CameraSettings();
        mSettings.setVideoSize(config.outputWidth, config.outputHeight);
        mSettings.setEnableFront(config.isEnableFront);
        VideoConfig2 videoConfig = new VideoConfig2();
        videoConfig.setFrameRate(30);
        if (CoreUtils.hasJELLY_BEAN_MR2()) {
            if (config.outputWidth != config.outputHeight) {
                if (CoreUtils.hasKitKat()) {
                    videoConfig.setPreviewSize(1280, 720);
                } else {
                    videoConfig.setPreviewSize(640, 480);
                }
            } else {
                videoConfig.setPreviewSize(640, 480);
            }
            videoConfig.setOutputSize(config.outputWidth, config.outputHeight);
        } else {
            videoConfig.setPreviewSize(640, 480);
            videoConfig.setOutputSize(videoConfig.getPreviewWidth(), videoConfig.getPreviewHeight());
        }
        mSettings.setVideoConfig(videoConfig);
    }

    protected void autoFocus(float x, float y) {
        // Front cameras are skipped, and so is any camera whose focus mode is not FOCUS_MODE_AUTO;
        // errors from the camera are swallowed because focus is best effort.
        if (mCurrentCamera != null && !getConfig().getIsFront()) {
            try {
                Camera.Parameters currentParams = mCurrentCamera.getParameters();

                String focusMode = currentParams.getFocusMode();

                if (focusMode.equals(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    mCurrentCamera.autoFocus(new Camera.AutoFocusCallback() {

                        @Override
                        public void onAutoFocus(boolean success, Camera camera) {
                        }
                    });

                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onSurfaceTextureReady(GL2Renderer renderer, SurfaceTexture st, EGLContext ctx, int texture) {
        // Only the image renderer's texture feeds the camera; the view renderer's own texture
        // readiness is ignored.
        if (renderer == mImageRenderer) {
            mSurfaceTexture = st;
            // On Lollipop and later, frame callbacks are delivered on the main handler. Earlier
            // versions have no handler overload, so the listener is set from a task posted to the
            // main thread.
            if (CoreUtils.hasL()) {
                mSurfaceTexture.setOnFrameAvailableListener(this, mMainHandler);
            } else {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mSurfaceTexture.setOnFrameAvailableListener(CameraPreviewer.this);
                    }
                });

            }
            mIsInitialized = true;
            // Camera id 1 is used for the front camera only when front is requested and at least
            // two cameras exist; otherwise id 0 is opened.
            if (mSettings.isEnableFront() && Camera.getNumberOfCameras() > 1)
                mCurrentCameraId = 1;
            else
                mCurrentCameraId = 0;
            // Reports success to onPrepared with arg1 1, and then honours a startPreview call that
            // arrived before initialization.
            mMainHandler.obtainMessage(257, 1, 0).sendToTarget();
            if (mStartAfterInit) {
                startPreview();
            }
        }
    }

    /**
     * True posts a camera-frame draw (message 2); false posts a view redraw (message 5) without a
     * FrameRequest, which renderViewFrame treats as a plain onDrawFrame.
     */
    private void postFrameMessage(boolean requesFrame) {
        if (mRenderHandler != null) {
            int what = requesFrame ? 2 : 5;
            mRenderHandler.obtainMessage(what).sendToTarget();
        }
    }

    private void onViewSizeChanged(int width, int height) {
        // Runs on the render thread for message 4, after message 3 has created the view surface,
        // because the surface callbacks arrive in that order.
        mEglHelper.makeCurrent(mViewSurface);
        mViewRenderer.onSurfaceChanged(null, width, height);
    }

    private void renderViewFrame(FrameRequest request) {
        // Requests that arrive before the view surface is created, or after it is destroyed, are
        // dropped.
        if (mViewSurface != null && mViewRenderer != null) {
            //make view surface current
            mEglHelper.makeCurrent(mViewSurface);
            if (request != null) {
                mViewRenderer.renderFrame(request);
            } else {
                mViewRenderer.onDrawFrame(null);
            }

            mEglHelper.swapBuffers(mViewSurface);
        }
    }

    @Override
    public void onRendererReleased(GL2Renderer renderer) {
        // Once the image renderer is released, isBeautifyEnabled, enableBeautify, setColorEffect
        // and startPreview act as if the previewer were never initialized.
        if (renderer == mImageRenderer) {
            mIsInitialized = false;
        }
    }

    @Override
    public boolean isTorchAvailable() {
        return false;
    }

    @Override
    public boolean setExposureCompensation(int exposure) {
        // The value is stored only while a camera is open, and configureParameters reapplies it on
        // every reopen.
        if (mCurrentCamera != null) {
            mSettings.setExposureCompensation(exposure);
            CameraUtils.setExposureCompensation(mCurrentCamera, exposure);
        }
        return false;
    }

    @Override
    public void onMirrorChanged(boolean isMirrored) {

    }

    @Override
    public boolean setFlashMode(boolean open) {
        // The flag is stored even with no camera open, so configureParameters applies it when the
        // camera next opens; torch changes are applied only when torch mode is supported.
        this.mIsStartFlash = open;
        if (mCurrentCamera != null) {
            try {
                Camera.Parameters parameters = mCurrentCamera.getParameters();
                if (CameraUtils.isSupported(Camera.Parameters.FLASH_MODE_TORCH, parameters.getSupportedFlashModes())) {
                    parameters.setFlashMode(mIsStartFlash ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                    mCurrentCamera.setParameters(parameters);
                }
            } catch (Exception e) {
                LogUtil.e("CameraPreviewer", "setFlashMode->" + e.getMessage() + "..");
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public Bitmap getSnapshot() {
        return null;
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public float getDefaultZoom() {
        return 0.5f;
    }

    @Override
    public void onFrameRequested(GL2Renderer renderer, EGLContext ctx, SurfaceTexture st, FrameRequest request) {
        // Forwards only the image renderer's requests to the view renderer. A request without a
        // texture gets the image renderer's texture id, so the view draws the camera image from
        // the shared context.
        if (renderer == mImageRenderer) {
            if (mViewRenderer != null) {
                if (request.textureId == 0)
                    request.textureId = renderer.getTextureId();
                mRenderHandler.obtainMessage(5, request).sendToTarget();
            }
        }
    }

    @Override
    public void onRendererEvent(GL2Renderer renderer, int event) {
        // event 1: a frame request has completed
        if (event == 1) {
            postFrameMessage(renderer == mImageRenderer);
        }
    }

    /**
     * Read a asset file in filter directory.
     *
     * @param filePath - the asset file path.
     * @return the file asset stream.
     * @throws IOException
     */
    @Override
    public InputStream openFilterStream(String filePath) throws IOException {
        // Paths that begin with "filter" are opened from the APK's assets; any other path is read
        // from the file system.
        if (filePath.startsWith("filter")) {
            return mContext.getResources().getAssets().open(filePath);
        } else {
            return new FileInputStream(filePath);
        }
    }

    @Override
    public String[] listFilters() throws IOException {
        return mContext.getResources().getAssets().list("filter");
    }

    @Override
    public List<String> addColorEffect(int effect, boolean overwrite) {
        // The first call creates the list and adds the base ids 0 to 4. With overwrite, the list
        // is cleared and the base ids are added again. In every case the new id is appended and
        // the live list is returned, not a copy.
        if (mSupportedColorFilters == null) {
            mSupportedColorFilters = new ArrayList<String>();
            initColorEffects();
        } else if (overwrite) {
            mSupportedColorFilters.clear();
            initColorEffects();
        }
        String effect2 = effect + "";
        mSupportedColorFilters.add(effect2);
        return mSupportedColorFilters;
    }


    @Override
    public ICameraPreviewer setBeautifyLevel(int value) {
        mSettings.setBeauitifyLevel(value);
        return this;
    }

    @Override
    public Map<String, String > getExtraParams(){
        return null;
    }
    @Override
    public RectF getFocusRect() {
        return null;
    }
}
