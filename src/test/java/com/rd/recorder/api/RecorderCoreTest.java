package com.rd.recorder.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.rd.recorder.RecorderBase;
import com.rd.recorder.RecorderManager;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

/** The recorder API: RdAuth refuses the key; what the manager holds after that drives a recording and live streaming's refusal. */
@RunWith(RobolectricTestRunner.class)
public class RecorderCoreTest {
    private final List<String> events = new ArrayList<>();

    private final IRecorderCallBackShot callBack = new IRecorderCallBackShot() {
        public void onScreenShot(int result, String path) { events.add("shot " + result + " " + path); }
        public void onPrepared(int result, String message) { events.add("prepared " + result); }
        public void onRecordBegin(int result, String message) { events.add("begin " + result); }
        public void onRecordEnd(int result, String message) { events.add("end " + result + " " + message); }
        public void onRecordFailed(int result, String message) { events.add("failed " + result + " " + message); }
        public void onGetRecordStatus(int position, int recordFPS, int delayed) { }
        public void onCamera(int result, String message) { events.add("camera " + result); }
        public void onPermissionFailed(int result, String message) { events.add("permission " + result); }
    };

    private RelativeLayout refusedThenPrepared() {
        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(RecorderCore.initialize(app, "YOUR_APP_KEY", "YOUR_APP_SECRET", app.getCacheDir().getAbsolutePath()));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout layout = new RelativeLayout(activity);
        activity.setContentView(layout);
        RecorderCore.onPrepare(layout, callBack);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the preview starts
        return layout;
    }

    @Test
    public void recordsPausesContinuesAndStops() {
        RelativeLayout layout = refusedThenPrepared();
        assertEquals(events.toString(), 1, layout.getChildCount()); // the camera view
        File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "take1.mp4");
        assertTrue(RecorderCore.startRecord(out.getAbsolutePath()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RecorderCore.isRecording());
        RecorderCore.onPauseRecord();
        assertTrue(RecorderCore.isPausing());
        RecorderCore.onContinueRecord();
        assertFalse(RecorderCore.isPausing());
        RecorderCore.setMute(true);
        assertTrue(RecorderCore.isMute());
        RecorderCore.stopRecord();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(RecorderCore.isRecording());
        assertTrue(out.exists());
        int begin = events.indexOf("begin 1");
        assertTrue(events.toString(), begin >= 0 && begin < events.indexOf("end 1 " + out.getAbsolutePath()));
    }

    @Test
    public void liveStreamingIsNotEnabled() {
        refusedThenPrepared();
        RecorderManager.getInstance().startRecord("rtmp://127.0.0.1/live/test", "title", "", null, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.toString(), events.contains("failed -1 Url直播功能未开通,请联系我们"));
    }

    @Test
    public void switchesCameraAndSetsBeautyAndFilterLevel() {
        RelativeLayout layout = refusedThenPrepared();
        assertTrue(RecorderCore.switchCamera());
        boolean front = RecorderCore.isFaceFront();
        assertFalse(RecorderCore.switchCamera()); // busy until the new camera delivers a frame
        ((SurfaceTexture.OnFrameAvailableListener) layout.getChildAt(0)).onFrameAvailable(null);
        assertTrue(RecorderCore.switchCamera());
        assertEquals(!front, RecorderCore.isFaceFront());
        RecorderCore.enableBeautify(true);
        assertTrue(RecorderCore.isBeautifyEnabled());
        RecorderCore.setColorEffect("2");
        RecorderCore.setFilterValue(1.5f);
        assertEquals(1f, RecorderCore.getFilterValue(), 0f); // at most full strength
    }

    @Test
    public void screenshotWritesTheNextFrameToTheAskedPath() {
        RelativeLayout layout = refusedThenPrepared();
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpg");
        RecorderCore.screenshot(false, shot.getAbsolutePath(), 720, 1280, 80);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ((SurfaceTexture.OnFrameAvailableListener) layout.getChildAt(0)).onFrameAvailable(null); // the next frame
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.toString(), events.contains("shot 1 " + shot.getAbsolutePath()));
        assertTrue(shot.length() > 0);
    }

    @Test
    public void flashTurnsTheTorchOnOnlyWhereTheCameraHasOne() throws Exception {
        RelativeLayout layout = refusedThenPrepared();
        assertFalse(RecorderCore.setFlashMode(true)); // this camera has no torch
        Field held = RecorderBase.class.getDeclaredField("camera");
        held.setAccessible(true);
        Camera camera = (Camera) held.get(layout.getChildAt(0));
        Camera.Parameters parameters = camera.getParameters();
        shadowOf(parameters).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        assertTrue(RecorderCore.setFlashMode(true));
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertTrue(RecorderCore.getFlashMode());
        assertTrue(RecorderCore.setFlashMode(false));
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        assertFalse(RecorderCore.getFlashMode()); // the camera still runs
    }
}
