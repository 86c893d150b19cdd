/*
 * Drives one recording session at a time: a camera-backed recorder view placed in a caller's
 * RelativeLayout, or a custom ScreenRecorder source, feeding either a local file or a live push.
 * init checks the licence and loads native libraries. prepare builds the recorder view and
 * registers recorderReceiver for "com.rd.recorder.RECORDER_MESSAGE" broadcasts. startRecord then
 * routes the target to local recording, a direct rtmp/rtsp push, or a uid request whose push
 * address returns through pushReceiver and parseLiveResponse. Recorder events reach the listener,
 * which retries through LiveRetryHelper, stops the live, or forwards to callBack. The shared flags
 * state, liveActive, reconnecting, firstAttempt, liveStarted and screenshotPending, plus
 * main-looper handler tasks, connect these steps.
 */
package com.rd.recorder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.rd.auth.LiveUtils;
import com.rd.auth.RdAuth;
import com.rd.ireader.ExImageReader;
import com.rd.lib.utils.CoreUtils;
import com.rd.lib.utils.CpuInfoReader;
import com.rd.lib.utils.DeviceSupportUtils;
import com.rd.lib.utils.LogUtil;
import com.rd.lib.utils.ThreadPoolUtils;
import com.rd.recorder.api.AudioFilter;
import com.rd.recorder.api.ICameraPreviewer;
import com.rd.recorder.api.IRecorderCallBack;
import com.rd.recorder.api.IRecorderCallBackShot;
import com.rd.recorder.api.IRecorderPreivewCallBack;
import com.rd.recorder.api.IRecorderSourceCustom;
import com.rd.recorder.api.IRecorderTextureCallBack;
import com.rd.recorder.api.RecorderConfig;
import com.rd.recorder.AudioConfig;
import com.rd.recorder.VideoConfig2;
import com.rd.recorder.ErrorLogger;
import com.rd.recorder.OutputHelper;
import com.rd.recorder.utils.CameraUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are read and written without locking. The listener methods and handler tasks run on the
 * main thread, while FailureRunnable and the anchor canRepush check run on a ThreadPoolUtils
 * worker.
 */
public class RecorderManager {

    public String TAG = "RecorderManager";
    private static RecorderManager instance; // 全局使用只会存在一个实例

    private CameraSettings cameraSettings = new CameraSettings();
    /**
     * -1 before prepare and after release; 0 once prepare has run, even when no recorder could be
     * created; 2 once createSourceCustom has handed out a ScreenRecorder. isSourceRunning,
     * dispatchRecord and stopRecordInternal choose their target by this value.
     */
    private int state = -1;

    private boolean debugEnabled;

    /**
     * Bound to the main looper, so keepAliveTask, forcedExitTask and postPrepared callbacks run on
     * the main thread whichever thread schedules them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private Context context;
    private IRecorderCallBack callBack;
    private IRecorderPreivewCallBack previewCallBack;
    private IRecorderTextureCallBack textureCallBack;

    /**
     * Built once by initListener and reused by later prepare calls; release sets it to null so the
     * next prepare builds a fresh one with cleared counters.
     */
    private RecorderListener recorderReceiver = null;// 结果反馈处理机制

    /**
     * Used instead of recorder only while state is 2.
     */
    private ScreenRecorder cameraSource;

    private RelativeLayout container;// 显示布局

    private String appKey;// appkey
    private String appSecret;// appSecret
    private String authExtra;

    private RecorderBase recorder;// 视频录制核心类

    /**
     * Set from the getScreenshot argument of startLive. The first onScreenShot after that consumes
     * and clears it, routing the image to handleScreenshot instead of the caller.
     */
    private boolean screenshotPending = false; // 推流成功后截图
    /**
     * Passed as getScreenshot when a uid-based live gets its push address, so those lives capture
     * a screenshot once streaming begins.
     */
    boolean screenshotOnStart = true;
    /**
     * Only startLocal sets this to true. While it is false, keepAliveTask reports reconnection for
     * the liveId and onRecordStatus computes a non-zero errorTime.
     */
    boolean liveStarted = false;
    /**
     * Set to true before a direct URL start or after a uid push address arrives; reconnect()
     * clears it. onLiveRecordBegin reads it to tell a first start from a reconnect, then clears
     * it.
     */
    boolean reconnecting = false;

    private Class<?> osdClass; // 动态叠加
    private OSDBuilder osdBuilder;
    private IAnchor anchor;// 主播信息
    String liveId;// 直播的id
    /**
     * Filled from the "chatroomid" field of a push-address reply; set to "" when the reply's
     * address has no host.
     */
    String chatRoomId = null;
    private String rtmpUrl; // 推流地址

    /**
     * The same action string registers pushReceiver in startRecord and is compared in onReceive.
     */
    private final String pushAction = "thisrdjnirtmp推流地址";

    /**
     * One-shot: after the first matching intent it passes the "pushrtmpdata" extra to
     * parseLiveResponse and unregisters itself, so each uid start must register it again.
     */
    private BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(pushAction)) {
                String urlData = intent.getStringExtra("pushrtmpdata");
                parseLiveResponse(urlData);
                context.unregisterReceiver(pushReceiver);
            }
        }
    };

    /**
     * While true, reconnect() broadcasts the "ready to reconnect" intent and sends
     * LiveUtils.setReconnection once, then clears it. resetState and the -10 failure branch set it
     * back to true; stopLive and startLocal clear it.
     */
    private boolean firstAttempt = true;
    /**
     * true from startLive (and reconnect) until stopLive or sendResult; keepAliveTask keeps
     * re-arming while it holds.
     */
    private boolean liveActive = false; // 正在推流

    /**
     * First run comes 10 s after startLive through scheduleReconnect, then every 60 s while
     * liveActive or the source is running. removeCallbacks before each postDelayed keeps only one
     * copy queued. Once neither condition holds, the task stops re-arming itself; stopLive also
     * cancels it.
     */
    private Runnable keepAliveTask = new Runnable() {
        public void run() {
            if (liveActive || isSourceRunning()) {
                if (!liveStarted && !TextUtils.isEmpty(liveId)) {
                    LiveUtils.setReconnection(liveId);
                }
                handler.removeCallbacks(this);
                handler.postDelayed(keepAliveTask, 60000);
            } else {
                handler.removeCallbacks(this);
            }
        }
    };

    /**
     * Armed for 15 s by reconnect(). Any listener event showing the recorder answered (begin,
     * failure, end, error, status, camera error) cancels it. If it fires with the source not
     * running, it ends the live with full reset and, through stopRecordInternal, reports -7.
     */
    private Runnable forcedExitTask = new Runnable() {
        public void run() {
            if (!isSourceRunning()) {
                liveActive = false;
                ErrorLogger
                        .log(toString() + "onForcedExitRunnable--"
                                + liveActive + isSourceRunning());
                RecorderManager.this.stopRecordInternal(true, true);
            }
        }
    };

    /**
     * Read only through maxReconnectMicros, which clamps it to 1..30 seconds.
     */
    private int maxReconnectSeconds = 5; // 重连时间

    /**
     * True only when prepare registered recorderReceiver, which it does only with a non-null
     * callBack. unregisterPushReceiver clears it before unregistering, so a second call does
     * nothing.
     */
    private boolean receiverRegistered = false;

    /**
     * Preferences file and keys written by saveLiveIds; the shown calls store empty strings
     * whenever a live ends with full reset.
     */
    private final String prefsName = "livingConfig";
    private final String liveIdKey = "liveidstr";
    private final String rtmpKey = "rtmpstr";

    /**
     * Creates the instance on the first call and returns that same object afterwards. release does
     * not clear it, so later sessions reuse this object and must call init and prepare again.
     */
    public static RecorderManager getInstance() {
        if (instance == null) {
            instance = new RecorderManager();
        }
        return instance;
    }

    /**
     * Returns early when a listener exists, so repeated prepare calls keep the same receiver and
     * its lastReportedTime and startTime counters.
     */
    private void initListener() {
        if (recorderReceiver != null) {
            return;
        }
        recorderReceiver = new RecorderListener() {

            // onRecordStatus forwards only timestamps strictly greater than this. Every begin or
            // failure resets it to 0, so the first report of a new session passes.
            long lastReportedTime = 0;// 最近汇报的时间点
            // Wall-clock milliseconds when a live begin arrived; onRecordStatus subtracts it to
            // measure how far the stream lags real time.
            long startTime = 0;// 推流成功的时间点

            // recorderSourceType of 1 or more means the push started. Lower values are failures:
            // with no network they are forwarded as-is; -8 outside the initial start triggers a
            // retry; any other code ends the live with full reset and no callback here.
            @Override
            public void onLiveRecordBegin(Context context, int recorderSourceType,
                                          String errorInformation) {
                // 成功反馈进来后强制退出机制移除
                handler.removeCallbacks(forcedExitTask);
                startTime = System.currentTimeMillis();
                lastReportedTime = 0;// 计数重新开始
                // 收到此广播，说明推流已经成功了,马上截图
                if (screenshotPending) {
                    String path = OutputHelper.createFilePath("jpg");
                    VideoConfig2 c = cameraSettings.getVideoConfig();
                    takeScreenshot(true, path, c.getPreviewHeight(),
                            c.getPreviewWidth(), 60);
                }
                if (recorderSourceType >= 1) {
                    // reconnect() clears the flag before restarting, so a begin with the flag set
                    // is a first start and reaches onRecordBegin. A begin with it clear is a
                    // reconnect and reaches only a LiveCallBack, as live message 3.
                    if (reconnecting) {
                        if (callBack != null) {
                            callBack.onRecordBegin(recorderSourceType,
                                    errorInformation);
                        }
                    } else if (callBack != null
                            && callBack instanceof LiveCallBack) {
                        LiveCallBack live = (LiveCallBack) callBack;
                        live.onLiveMessage(3,
                                "重连成功!");
                    }
                } else {
                    // 再次检查一次网络的情况
                    int netWorkFlag = CoreUtils.checkNetworkInfo(context
                            .getApplicationContext());
                    if (netWorkFlag == 0) {
                        // 连接不到网络
                        errorInformation = "网络断开,直播已中断!";
                    }
                    if (recorderSourceType == -10) {
                        if (netWorkFlag == 0) {
                            // 连接不到网络
                            errorInformation = "网络断开,无法直播!";
                        }
                    } else if (recorderSourceType == -8) {
                        if (netWorkFlag == 0) {
                            errorInformation = "网络已断开,无法直播!";
                        }
                    }
                    // With no network, nothing is retried: the failure code and replaced message
                    // go straight to onRecordBegin.
                    if (netWorkFlag == 0) {
                        ErrorLogger.log(toString() + "onLiveRecordBegin"
                                + recorderSourceType + ",.,,"
                                + errorInformation + "-UNCONNECTED");
                        if (callBack != null) {
                            callBack.onRecordBegin(recorderSourceType,
                                    errorInformation);
                        }
                    } else {
                        // -8 while not in the initial start is retried. With no anchor,
                        // LiveRetryHelper.retry runs here. Otherwise canRepush is checked on a
                        // worker thread, and nothing else happens if it returns false.
                        if (!reconnecting && recorderSourceType == -8) {
                            boolean handleRety = false;
                            if (anchor == null) {
                                handleRety = true;
                            }
                            if (handleRety) {
                                // 启动重连模块,尝试重连
                                LiveRetryHelper.retry();
                            } else {
                                // 开启工作线程
                                ThreadPoolUtils.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (anchor.canRepush()) {
                                            LiveRetryHelper.retry();
                                        }
                                    }
                                });
                            }
                        } else {
                            // 直播停止逻辑
                            stopLive(true);
                        }
                    }

                }
                // 取消状态
                if (reconnecting) {
                    reconnecting = false;
                }
            }

            // Resets the status counter so timestamps from a new local recording are not filtered
            // against the previous one.
            @Override
            public void onLocalRecordBegin(Context context, int resultcode,
                                           String errorInformation) {
                lastReportedTime = 0;// 计数重新开始
                if (callBack != null) {
                    callBack.onRecordBegin(resultcode, errorInformation);
                }
            }

            // The first screenshot after a live start is consumed for upload and never reaches the
            // caller. Later ones reach callBack only when it also implements
            // IRecorderCallBackShot.
            @Override
            public void onScreenShot(Context context, int index,
                                     String path) {
                if (screenshotPending) {
                    screenshotPending = false;
                    handleScreenshot(path);
                } else {
                    if (callBack != null
                            && callBack instanceof IRecorderCallBackShot) {
                        IRecorderCallBackShot shot = (IRecorderCallBackShot) callBack;
                        shot.onScreenShot(index, path);
                    }
                }
            }

            // -10 with the network up is treated as a dropped connection and retried. Any other
            // code, or no network, ends the live with full reset and reports onRecordFailed.
            @Override
            public void onLiveRecordFailed(Context context, int resultcode,
                                           String errorInformation) {
                handler.removeCallbacks(forcedExitTask);
                startTime = 0;
                lastReportedTime = 0;
                int networkFlag = CoreUtils
                        .checkNetworkInfo(context.getApplicationContext());
                if (resultcode == -10 && networkFlag == 0) {// 网络断开
                    errorInformation = "网络断开,直播已中断!";
                }

                if (networkFlag == 0) {
                    // 连接不到网络
                    stopLive(true);
                    if (callBack != null) {
                        callBack.onRecordFailed(resultcode, errorInformation);
                    }
                } else {
                    if (resultcode != -10) {
                        stopLive(true);
                        if (callBack != null) {
                            callBack.onRecordFailed(resultcode, errorInformation);
                        }
                    } else {
                        // Re-arms firstAttempt so the next reconnect() sends its reconnect
                        // broadcast again. LiveRetryHelper.reset is called before retrying, so the
                        // retry starts from cleared timing.
                        firstAttempt = true;
                        // 清空重连时间
                        LiveRetryHelper.reset();
                        boolean handerRety = false;
                        if (anchor == null) {
                            handerRety = true;
                        }

                        if (handerRety) {
                            // 启动重连模块,尝试重连
                            if (LiveRetryHelper.retry() == -1) {
                                stopLive(true);
                                if (callBack != null) {
                                    callBack.onRecordFailed(resultcode, errorInformation);
                                }
                            }
                        } else {
                            // 工作在非ui线程
                            ThreadPoolUtils.execute(new FailureRunnable(resultcode, errorInformation));
                        }
                    }
                }
            }

            @Override
            public void onLocalRecordEnd(Context context, int resultcode,
                                         String errorInformation) {
                if (callBack != null) {
                    callBack.onRecordEnd(resultcode, errorInformation);
                }
            }

            // Unlike onLiveRecordEnd's neighbours it does not stop the live; it only logs and
            // forwards.
            @Override
            public void onLiveRecordEnd(Context context, int resultcode,
                                        String errorInformation) {
                handler.removeCallbacks(forcedExitTask);
                ErrorLogger.log(toString() + "onLiveRecordEnd"
                        + resultcode + ",.,," + errorInformation);
                if (callBack != null) {
                    callBack.onRecordEnd(resultcode, errorInformation);
                }
            }

            @Override
            public void onLocalRecordFailed(Context context, int resultcode,
                                            String errorInformation) {
                ErrorLogger
                        .log(toString() + "onLocalRecordFailed->" + resultcode
                                + ",.,," + errorInformation);
                lastReportedTime = 0;// 计数重新开始
                if (callBack != null) {
                    callBack.onRecordFailed(resultcode, errorInformation);
                }
            }

            // Any engine error ends the live with full reset before telling the caller, so no
            // retry follows.
            @Override
            public void onError(int resultcode, String errorInformation) {
                handler.removeCallbacks(forcedExitTask);
                ErrorLogger.log(toString() + "onError->" + resultcode
                        + ",.,," + errorInformation);
                stopLive(true);
                if (callBack != null) {
                    callBack.onRecordFailed(resultcode, errorInformation);
                }
            }

            // -23 ends the live. The code and message still reach a LiveCallBack afterwards.
            @Override
            public void onLiveStatus(int resultcode, String message) {
                handler.removeCallbacks(forcedExitTask);
                if (resultcode == -23) {
                    stopLive(true);
                }
                if (callBack != null && callBack instanceof LiveCallBack) {
                    ((LiveCallBack) callBack).onLiveMessage(resultcode, message);
                }
            }

            /**
             * 直播时间变动
             */
            @Override
            public void onRecordStatus(Context context, int timestamp, int seconds) {
                // Example: startTime 100000, now 112500, timestamp 12000 gives errorTime 500. A
                // negative result is clamped to 0, and during local recording, where liveStarted
                // is true, errorTime stays 0.
                long time = timestamp;
                if (time > lastReportedTime) {
                    lastReportedTime = time;
                    int errorTime = 0;
                    if (!liveStarted) {
                        errorTime = (int) (
                                System.currentTimeMillis() - startTime - time);
                        if (errorTime <= 0) {
                            errorTime = 0;
                        }
                    }
                    if (callBack != null) {
                        callBack.onGetRecordStatus(timestamp, seconds, errorTime);
                    }
                }
            }

            @Override
            public void onCameraError(int type, String msg) {
                handler.removeCallbacks(forcedExitTask);
                if (callBack != null) {
                    callBack.onCamera(type, msg);
                }
            }

            // These three events are accepted and ignored.
            @Override
            public void onReset() {
            }

            @Override
            public void onStart(Context context) {
            }

            @Override
            public void onNotify(Context context, int resultcode, String message) {
            }

            /**
             * 重连失败处理逻辑
             */
            class FailureRunnable implements Runnable {

                /**
                 * Failure code and text kept so the worker thread can report them if retrying
                 * gives up.
                 */
                private int resultcode;
                private String errorInformation;

                public FailureRunnable(int resultcode, String errorInformation) {
                    this.resultcode = resultcode;
                    this.errorInformation = errorInformation;
                }

                /**
                 * Runs on a ThreadPoolUtils worker, so callBack.onRecordFailed is called from that
                 * worker thread. When canRepush is false nothing is reported.
                 */
                @Override
                public void run() {
                    if (anchor.canRepush()) {
                        // 启动重连模块,尝试重连
                        if (LiveRetryHelper.retry() == -1) {
                            stopLive(true);
                            if (callBack != null) {
                                callBack.onRecordFailed(resultcode, errorInformation);
                            }
                        }
                    }
                }
            }
        };
    }


    /**
     * Only the LegacyRecorder view is adjusted. Preview sides are swapped at 90 or 270 degrees,
     * then one axis of the container gets equal, possibly negative, padding on both sides.
     * Example: container 1080x1440, preview 720x1280 after rotation: r1 1.78 > r2 1.33, scaled
     * height 1920, top and bottom become -240. For container 1080x2160: r1 1.78 < r2 2.0, scaled
     * width 1215, left and right become -67.
     */
    private void updateLayoutPadding() {
        if (recorder != null && recorder instanceof LegacyRecorder && container != null) {
            int w = container.getWidth(), h = container.getHeight();
            VideoConfig2 c = recorder.getVideoConfig();
            int pw = c.getPreviewWidth(), ph = c.getPreviewHeight();
            if (recorder.getRotation() % 180 != 0) {
                pw = c.getPreviewHeight();
                ph = c.getPreviewWidth();
            }
            float r1 = (float) (ph / (0.0 + pw));
            float r2 = (float) (h / (0.0 + w));
            Rect rect = new Rect();
            if (r1 > r2) {
                int paddingX = (int) (w / (0.0 + pw) * ph);
                int paddingY = -(paddingX - h) / 2;
                rect.left = 0;
                rect.top = paddingY;
                rect.right = 0;
                rect.bottom = paddingY;
            } else {
                int paddingY = (int) ((float) pw * (float) (h / (0.0 + ph)));
                int paddingX = -(paddingY - w) / 2;
                rect.left = paddingX;
                rect.top = 0;
                rect.right = paddingX;
                rect.bottom = 0;
            }
            container.setPadding(rect.left, rect.top, rect.right, rect.bottom);
        }
    }


    /**
     * Called first by startRecord, so flags and ids from an earlier session do not leak into the
     * new one.
     */
    private void resetState() {
        liveStarted = false;
        screenshotPending = false;
        liveId = null;
        rtmpUrl = null;
        firstAttempt = true;
        liveActive = false;
        reconnecting = false;
        chatRoomId = null;
    }

    /**
     * Schedules the first keepAliveTask run 10 s after a live starts; the task re-arms itself
     * every 60 s from then on.
     */
    private void scheduleReconnect() {
        handler.postDelayed(keepAliveTask, 10 * 1000);
    }

    /**
     * Keeps the application context, not the one passed in. The returned value is the licence
     * result alone: native libraries load only when the licence is accepted and the device is
     * Jelly Bean or later, while the output directory and ExImageReader setup run either way.
     */
    public boolean init(Context context, String appKey, String appSecret, String outputDir, String authExtra) {
        this.context = context.getApplicationContext();
        this.authExtra = authExtra;
        CoreUtils.init(this.context);
        CpuInfoReader.readCpuAllInfo();
        // The licence is checked first: a refused key loads no native library.
        boolean result = checkAuth(appKey, appSecret);
        if (result && CoreUtils.hasJellyBean()) {
            loadNativeLibs();
        }
        OutputHelper.setOutputDir(outputDir);
        if (CoreUtils.hasKitKat()) {
            ExImageReader.native_init();
        }
        return result;
    }

    /**
     * Both keys must be non-empty. The stored appSecret, which LiveUtils.initApp receives, is cut
     * to its first 32 characters; RdAuth.init receives the argument as passed, and any non-zero
     * result refuses the licence.
     */
    private boolean checkAuth(String appkey, String appsecret) {
        if (TextUtils.isEmpty(appkey) || TextUtils.isEmpty(appsecret)) {
            Log.e("Manager->checkAuth", "appkey or appSecret is null");
            return false;
        }
        appKey = appkey;
        if (appsecret.length() > 32) {
            appSecret = appsecret.substring(0, 32);
        } else {
            appSecret = appsecret;
        }
        if (RdAuth.init(context, appkey, appsecret, authExtra) != 0) {
            Log.e("Manager->checkAuth", "licence refused");
            return false;
        }
        // 初始化直播模块
        try {
            // Live-module setup runs only if this class lookup succeeds. Any exception from either
            // call is swallowed, and the method still returns true.
            Class.forName("e.F");
            LiveUtils.initApp(context, appKey, appSecret);
        } catch (Exception e) {
            // nothing to do
        }
        return true;
    }

    /**
     * On Android 13 and later the receiver is registered as not exported, so it receives only
     * broadcasts sent by this app; earlier versions use the two-argument form.
     */
    @SuppressLint("NewApi")
    private static void registerAppReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * Loaded in this order. System.loadLibrary throws UnsatisfiedLinkError for a library it cannot
     * find, and init does not catch it.
     */
    private void loadNativeLibs() {
        System.loadLibrary("RdBase");
        System.loadLibrary("RdVECore");
        System.loadLibrary("LiveRecorder");
    }


    /**
     * With a recorder present, the answer is whether it is the CameraTextureView; before prepare
     * it depends only on the device being API 18 or later.
     */
    private boolean supportsCameraRecorder() {
        if (recorder != null) {
            return recorder instanceof CameraTextureView;
        }
        return CoreUtils.hasJELLY_BEAN_MR2();
    }

    /**
     * Rebuilds the array snapshot after each change, then notifies the recorder. Only a
     * CameraTextureView also gets updatePlayers.
     */
    private void refreshPlayers() {
        playerArray = new RdMediaPlayer[players.size()];
        players.toArray(playerArray);
        if (recorder != null) {
            recorder.onPlayersChanged();
        }
        if (recorder != null && recorder instanceof CameraTextureView) {
            recorder.updatePlayers();
        }
    }

    /**
     * Called by release so a later session starts without a crop or zoom ratio.
     */
    private void clearCropRect() {
        cropRect = null;
        cropRatio = 0f;
    }


    /**
     * null until addPlayer or removePlayer has changed the list, and again after release.
     */
    RdMediaPlayer[] getPlayerArray() {
        return playerArray;
    }


    /**
     * Pauses only the recorder's preview; encoding is paused by pauseRecord.
     */
    public void pauseRecording() {
        if (recorder != null) {
            recorder.pausePreview();
        }
    }

    AudioFilter getAudioFilter() {
        return audioFilter;
    }

    private AudioFilter audioFilter;

    /**
     * Returns the builder set by setOsdBuilder; it does not build one from osdClass, which
     * createOsd does.
     */
    OSDBuilder getOsdBuilder() {
        if (osdBuilder != null) {
            return osdBuilder;
        }
        return null;
    }

    public boolean isSourceActive() {
        if (recorder != null) {
            return recorder.isSourceActive();
        }
        return false;
    }


    /**
     * 创建一个camera
     *
     * @return ICameraPreviewer
     */
    public ICameraPreviewer createPreviewer() {
        // Returns null below API 18.
        if (CoreUtils.hasJELLY_BEAN_MR2()) {
            return new CameraPreviewer();
        }
        return null;
    }

    private boolean mirrorEnabled = false;

    public boolean isMirrorEnabled() {
        return mirrorEnabled;
    }


    /**
     * @return 当前录制状态
     */
    public int getRecorderStatus() {
        // 0 when no recorder exists.
        if (recorder != null) {
            return recorder.getStatus();
        }
        return 0;
    }

    /**
     * -1 until setCameraId is called; kept even when no recorder exists yet.
     */
    private int cameraId = -1;

    /**
     * @return cameraId
     */
    int getCameraId() {
        return cameraId;
    }

    /**
     * 获取当前码率
     *
     * @return result
     */
    public int getLiveBitrate() {
        // Returns -1 unless liveStarted is set (only startLocal sets it) and the recorder is
        // running with an active source.
        if (liveStarted && recorder != null && recorder.isRunning() && recorder.isSourceActive()) {
            return recorder.getBitrate();
        }
        return -1;
    }

    /**
     * Maps the string keys from registerFilePath to file paths, keeping insertion order;
     * filterKeys holds the reverse lookup by path hash.
     */
    private LinkedHashMap<String, String> filterMap = new LinkedHashMap<String, String>();

    Map<String, String> getFilterMap() {
        return filterMap;
    }

    /**
     * 结束录制
     */
    public void stopRecording() {
        // Ends the live with full reset and does not report a connection timeout.
        stopRecordInternal(true, false);
    }


    /**
     * 清除所有的filters
     */
    public boolean clearFilters() {
        // Clears both lookups, so the next registerFilePath key starts again at "111".
        filterMap.clear();
        filterKeys.clear();
        return true;
    }

    /**
     * Also drops the reverse entry keyed by the path's hash. Returns false for an empty or unknown
     * key.
     */
    public boolean removeFilter(String key) {
        if (!TextUtils.isEmpty(key) && filterMap.containsKey(key)) {
            String path = filterMap.get(key);
            filterMap.remove(key);
            if (!TextUtils.isEmpty(path)) {
                filterKeys.remove(path.hashCode());
            }
            return true;
        }
        return false;
    }

    /**
     * 释放
     */
    public void release() {
        // Clears callbacks and beauty levels before stopping the live, so the stopLive(true) below
        // reaches LiveUtils and preferences but not the caller. An exception skips the remaining
        // steps, but the gc request still runs. The singleton stays usable for a new init and
        // prepare.
        try {
            state = -1;
            osdEnabled = false;
            previewCallBack = null;
            textureCallBack = null;
            beautifyLevel = 0;
            filterLevel = 0;
            brightLevel = 0;
            toneLevel = 0.5f;
            unregisterPushReceiver();
            // unregisterReceiver throws when pushReceiver is not registered, which is the case
            // unless a uid request is still waiting for its reply.
            try {
                if (context != null) {
                    context.unregisterReceiver(pushReceiver);
                }
            } catch (Exception e) {
                // 推流地址接收器未注册
            }
            callBack = null;
            receiverRegistered = false;
            if (cameraSource != null) {
                cameraSource.release();
                cameraSource = null;
            }
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            stopLive(true);
            osdClass = null;
            osdBuilder = null;
            LiveSession.setCurrent((String) null);
            LiveSession.clear();
            if (container != null) {
                container.removeAllViews();
                container = null;
            }
            clearCropRect();
            if (players != null) {
                players.clear();
                players = null;
            }
            if (playerArray != null) {
                playerArray = null;
            }
            recorderReceiver = null;
            LogUtil.i(TAG, "onExit_over");

            if (regionRects != null) {
                regionRects = null;
            }
            recordEnabled = false;
            authKey = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Requests a collection and finalization after dropping the recorder, views and players.
        System.gc();
        System.runFinalization();
    }

    /**
     * @return 是否正在录制
     */
    public boolean isRecording() {
        // false when no recorder exists.
        if (recorder != null) {
            return recorder.isRecording();
        }
        return false;
    }

    /**
     * @return 配置
     */
    CameraSettings getCameraSettings() {
        // Recreates default settings if the field has been cleared, so callers never get null.
        if (cameraSettings == null) {
            cameraSettings = new CameraSettings();
        }
        return cameraSettings;
    }

    /**
     * Arms forcedExitTask for 15 s, then restarts the push from the stored rtmpUrl and liveId
     * without a screenshot. Only the first attempt after a drop broadcasts the reconnect intent
     * and notifies LiveUtils. With liveStarted set or no stored address, it reports -22.
     */
    void reconnect() {
        handler.removeCallbacks(forcedExitTask);
        reconnecting = false;
        if (!liveActive) {
            liveActive = true;
        }

        if (!liveStarted && !TextUtils.isEmpty(rtmpUrl)) {
            screenshotPending = false;
            handler.postDelayed(forcedExitTask, 15000);
            if (firstAttempt) {
                firstAttempt = false;
                if (callBack != null && context != null) {
                    context.sendBroadcast(RecorderListener
                            .createReconnectIntent("准备重连!"));
                }
                // 先发出断线重连信号
                if (!TextUtils.isEmpty(liveId)) {
                    LiveUtils.setReconnection(liveId);
                }
            }
            startLive(rtmpUrl, liveId, false, null);
        } else {
            if (callBack != null && context != null) {
                sendResult(-22, "重连失败!");
            }
        }
    }

    /**
     * Checks the recorder in state 0 and the custom source in state 2; any other state, or a
     * missing object, gives false.
     */
    public boolean isSourceRunning() {
        if (state == 0 && recorder != null) {
            return recorder.isRunning();
        }
        if (state == 2 && cameraSource != null) {
            return cameraSource.isRunning();
        }
        return false;
    }

    /**
     * Converts the stored 0..100 integer back to 0..1, e.g. 37 becomes 0.37.
     */
    public float getFilterLevel() {
        return filterLevel / (100f);
    }

    /**
     * 视频质量
     *
     * @return
     */
    public int getQuality() {
        return this.quality;
    }

    /**
     * @return 是否camera渲染模式
     */
    public boolean isCameraTextureMode() {
        // True for a CameraTextureView recorder. Otherwise, including when a LegacyRecorder
        // exists, the result is whether the device is API 18 or later.
        if (recorder != null && recorder instanceof CameraTextureView) {
            return true;
        }
        return CoreUtils.hasJELLY_BEAN_MR2();
    }

    /**
     * 低端美颜，并非针对低端设备
     *
     * @return 是否低端美颜
     */
    public boolean isLowBeautifyEnabled() {
        return getCameraSettings().isEnableLowBeautify();
    }

    /**
     * Clamps to 1..30 seconds and returns microseconds: 5 gives 5,000,000, 0 gives 1,000,000 and
     * 45 gives 30,000,000.
     */
    int maxReconnectMicros() {
        return Math.min(30, Math.max(maxReconnectSeconds, 1)) * 1000 * 1000;
    }

    /**
     * The retry timeout is in milliseconds and appears in the message in whole seconds. The live
     * then ends with full reset.
     */
    void onReconnectTimeout() {
        sendBroadcastMessage("reconnect timeout," + (LiveRetryHelper.getTimeout() / 1000) + "second!");
        stopLive(true);
    }

    public int getEngineStatus() {
        if (recorder != null) {
            return recorder.getEngineStatus();
        }
        return 0;
    }

    public int getEngineBeautify() {
        if (recorder != null) {
            return recorder.getEngineBeautify();
        }
        return 0;
    }

    public int getLiveBitrateDelta() {
        // Same conditions as getLiveBitrate except that the source must be inactive; otherwise -1.
        if (liveStarted && recorder != null && recorder.isRunning() && recorder.isSourceActive() == false) {
            return recorder.getBitrateDelta();
        }
        return -1;
    }

    /**
     * 获取编码滤镜
     *
     * @return
     */
    public int getEncodeFlags() {
        // Packs filter into bits 0-7, beauty into 8-15 and brightness into 16-23; each level is at
        // most 100, so each fits in 8 bits. Example: filter 30, beauty 50, brightness 20 gives 30
        // + 12800 + 1310720 = 1323550. The tone level is not included.
        return filterLevel | (beautifyLevel << 8) | (brightLevel << 16);
    }

    /**
     * The three integer levels are percentages from 0 to 100 produced by the setters; the tone
     * stays a 0..1 float.
     */
    private int beautifyLevel = 0; // 美颜值
    private int brightLevel = 0; // 美白值
    private float toneLevel = 0.5f; // 色调值
    private int filterLevel = 0; // 滤镜

    public float getBeautifyLevel() {
        return beautifyLevel / 100f;
    }

    public float getBrightLevel() {
        return brightLevel / 100f;
    }

    public float getToneLevel() {
        return toneLevel;
    }

    /**
     * Ignored when the camera recorder is not supported. The level is clamped to 0..1 and
     * truncated, so 1.4 stores 100 and 0.256 stores 25.
     */
    public void setBeautifyLevel(float level) {
        if (supportsCamera()) {
            beautifyLevel = (int) (Math.min(1.0f, Math.max(0.0f, level)) * 100f);
        }
    }

    /**
     * Same clamping and truncation as the beauty level, but applied on every device.
     */
    public void setBrightLevel(float level) {
        brightLevel = (int) (Math.min(1.0f, Math.max(0.0f, level)) * 100f);
    }

    /**
     * Kept as a float, clamped to 0..1, without the percentage step.
     */
    public void setToneLevel(float level) {
        toneLevel = Math.min(1.0f, Math.max(0.0f, level));
    }

    public void setFilterLevel(float level) {
        filterLevel = (int) (Math.min(1.0f, Math.max(0.0f, level)) * 100f);
    }

    IRecorderTextureCallBack getTextureCallBack() {
        return this.textureCallBack;
    }

    IRecorderPreivewCallBack getPreviewCallBack() {
        return this.previewCallBack;
    }

    public void setPreviewCallBack(IRecorderPreivewCallBack previewCallBack) {
        this.previewCallBack = previewCallBack;
    }

    public void setTextureCallBack(IRecorderTextureCallBack textureCallBack) {
        this.textureCallBack = textureCallBack;
    }


    public boolean isPrepared() {
        if (recorder != null) {
            return recorder.isPrepared();
        }
        return false;
    }

    public boolean isRecorderActive() {
        if (recorder != null) {
            return recorder.isActive();
        }
        return false;
    }

    /**
     * null until prepare or the first addPlayer; release sets it back to null.
     */
    private ArrayList<RdMediaPlayer> players = null;
    private RdMediaPlayer[] playerArray = null;

    /**
     * Null or duplicate players are ignored; only a real change rebuilds the snapshot and notifies
     * the recorder.
     */
    void addPlayer(RdMediaPlayer player) {
        if (player != null) {
            if (players == null) {
                players = new ArrayList<RdMediaPlayer>();
            }
            if (!players.contains(player)) {
                players.add(player);
                refreshPlayers();
            }
        }
    }

    /**
     * Does nothing for a player not in the list.
     */
    void removePlayer(RdMediaPlayer player) {
        if (player != null) {
            if (players != null && players.contains(player)) {
                players.remove(player);
                refreshPlayers();
            }
        }
    }

    void applyLayout() {
        updateLayoutPadding();
    }

    public boolean isFrontFacing() {
        if (recorder != null) {
            return recorder.isFrontFacing();
        }
        return false;
    }

    /**
     * Restarts the preview only when the recorder is not running or no push address is stored, so
     * an active live push is left alone.
     */
    public void refreshRecorder() {
        if (recorder != null) {
            if (recorder.isRunning() == false || TextUtils.isEmpty(rtmpUrl)) {
                recorder.restartPreview();
            }
        }
    }

    /**
     * null before prepare creates a recorder.
     */
    public List<String> getFilterNames() {
        if (recorder == null) {
            return null;
        }
        return recorder.getFilterNames();
    }


    /**
     * 设置本地录制的路径
     */
    public void setRecordPath(String path) {
        // Dropped when no recorder exists yet; the path is not kept for a later recorder.
        if (recorder != null) {
            recorder.setRecordPath(path);
        }
    }

    public boolean isCameraRunning() {
        if (recorder != null) {
            return recorder.isCameraRunning();
        }
        return false;
    }

    public boolean isFlashOn() {
        if (recorder != null) {
            return recorder.isFlashOn();
        }
        return false;
    }

    /**
     * True only with a recorder plus either an overlay class or builder.
     */
    public boolean hasOutput() {
        if (osdClass != null && recorder != null) {
            return true;
        } else if (osdBuilder != null && recorder != null) {
            return true;
        }
        return false;
    }

    public boolean isBeautifyEnabled() {
        return getCameraSettings().isEnableBeautify();
    }

    /**
     * Only a CameraTextureView recorder applies this; otherwise the stored setting is left
     * unchanged too.
     */
    public void setBeautifyEnabled(boolean enable) {
        if (recorder != null && recorder instanceof CameraTextureView) {
            getCameraSettings().setEnableBeautify(enable);
            ((CameraTextureView) recorder).setBeautifyEnabled(enable);
        }
    }

    public boolean hasOsd() {
        if (osdClass != null) {
            return true;
        }
        if (osdBuilder != null) {
            return true;
        }
        return false;
    }

    public boolean supportsCamera() {
        return supportsCameraRecorder();
    }

    /**
     * Creates the recorder as a side effect and returns the field. When permissions are refused,
     * the field keeps its earlier value and the names of the refused permissions, joined by "、",
     * go to onPermissionFailed with -101, but only if callBack is set. Below API 18 a
     * LegacyRecorder is built without any permission check.
     */
    @SuppressLint("NewApi")
    private RecorderBase checkPermissions(Context context) {
        if (CoreUtils.hasJELLY_BEAN_MR2()) {
            // Android6.0动态权限检查
            if (CoreUtils.getTargetSdk(context) >= Build.VERSION_CODES.M && CoreUtils.hasM()) // 当target大于23时，需要做运行检查
            {
                StringBuffer buf = new StringBuffer();
                buf.append("未获得");
                boolean hasordinal = false;
                if (context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    hasordinal = true;
                    buf.append("存储");
                }
                if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // 权限
                    if (hasordinal) {
                        buf.append("、");
                    }
                    hasordinal = true;
                    buf.append("相机");
                }
                if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    // 权限
                    if (hasordinal) {
                        buf.append("、");
                    }
                    hasordinal = true;
                    buf.append("录音");
                }
                if (hasordinal) {
                    if (callBack != null) {
                        buf.append("权限，前往系统设置打开权限");
                        callBack.onPermissionFailed(-101, buf.toString());
                    }
                } else {
                    recorder = new CameraTextureView(context, authKey);
                }
            } else {
                recorder = new CameraTextureView(context, authKey);
            }
        } else {
            recorder = new LegacyRecorder(context);
        }
        return recorder;
    }

    public void uploadFile(String path) {
        // 接收上传地址的回调
        LiveUtils.getuploadpath(new Handler(Looper.getMainLooper()) {
        }, liveId);
    }

    /**
     * Skipped silently while a screenshot is in progress or before a recorder exists. A
     * RemoteException becomes a -20 error broadcast.
     */
    public void takeScreenshot(boolean pausePreview, String path,
                               int width, int height, int quality) {
        if (recorder != null && recorder.isTakingScreenshot() == false) {
            try {
                doScreenshot(pausePreview, path, width,
                        height, quality, true);
            } catch (RemoteException e) {
                Intent intent = RecorderListener.createErrorIntent(-20,
                        "截图失败");
                context.sendBroadcast(intent);
            }
        }
    }

    /**
     * Reset to false by release.
     */
    boolean osdEnabled = false;

    public void setOsdEnabled(boolean enable) {
        osdEnabled = enable;
    }

    boolean filterEnabled = true;

    public void setFilterEnabled(boolean enable) {
        this.filterEnabled = enable;
    }

    /**
     * left and top hold the origin, but right and bottom hold the width and height as stored by
     * setCropRect; null means no crop.
     */
    RectF cropRect = null;

    /**
     * Set by setZoomLevel and reset to 0 by clearCropRect.
     */
    float cropRatio = 0f;

    /**
     * A null rectangle, or one with zero or negative width or height, clears the crop. Only a
     * CameraTextureView is asked to apply the change right away.
     */
    public void setCropRect(RectF rect) {
        if (rect == null || rect.width() <= 0f || rect.height() <= 0f) {
            cropRect = null;
        } else {
            cropRect = new RectF();
            cropRect.set(rect.left, rect.top, rect.width(), rect.height());
        }
        if (recorder != null && recorder instanceof CameraTextureView) {
            CameraTextureView view = (CameraTextureView) recorder;
            view.updateCropRect();
        }
    }

    public void setZoomLevel(float scale) {
        cropRatio = scale;
    }

    float[] regionRects = null;

    /**
     * Packs four floats per list position; a null or empty rectangle leaves its four slots at 0,
     * so indices still line up. Example: two rectangles with the second empty gives eight floats,
     * the last four zero. A null list clears the field, and the result is always true.
     */
    public boolean setRegionRects(ArrayList<RectF> list) {
        if (list != null) {
            int c = list.size();
            regionRects = new float[c * 4];
            for (int i = 0; i < c; i++) {
                RectF rect = list.get(i);
                if (rect == null || rect.isEmpty()) {
                    continue;
                }
                regionRects[i * 4 + 0] = rect.left;
                regionRects[i * 4 + 1] = rect.top;
                regionRects[i * 4 + 2] = rect.right;
                regionRects[i * 4 + 3] = rect.bottom;
            }
        } else {
            regionRects = null;
        }
        return true;
    }

    boolean recordEnabled = false;

    public boolean setRecordEnabled(boolean enabled) {
        this.recordEnabled = enabled;
        return true;
    }

    /**
     * Clamped by setQuality to 0..100.
     */
    private int quality = 50; // 0~100


    /**
     * Out-of-range values are clamped, e.g. 150 becomes 100 and -5 becomes 0. The value is kept
     * even when no recorder exists.
     */
    public void setQuality(int quality) {
        this.quality = Math.min(100, Math.max(0, quality));
        if (recorder != null) {
            recorder.setQuality(this.quality);
        }
    }

    private String authKey = null;

    /**
     * checkPermissions passes this key to CameraTextureView when it builds the view, so it must be
     * set before prepare to take effect.
     */
    public void setAuthKey(String key) {
        authKey = key;
    }

    /**
     * Throws RecorderStateException when a screenshot is already in progress. Parameters are set
     * under the recorder's lock before requestScreenshot, and the preview is paused first when
     * asked, so the request sees a complete, frozen setup.
     */
    private void doScreenshot(boolean pausePreview, String path, int width,
                              int height, int quality, boolean useSurfaceScale)
            throws RemoteException {
        if (recorder != null) {
            if (recorder.isTakingScreenshot()) {
                throw new RecorderStateException("正在截图中...");
            }
            synchronized (recorder) {
                // 设置截图参数
                recorder.setPausePreview(pausePreview);
                recorder.setScreenshotPath(path);
                recorder.setScreenshotRequested(true);
                recorder.setScreenshotParams(width, height, quality, useSurfaceScale);
                if (pausePreview) {
                    recorder.pausePreview(); // 暂停画面刷新
                }
                recorder.requestScreenshot(); // 截图
            }
        }

    }

    /**
     * 直播了才上传截图文件
     */
    public void handleScreenshot(String path) {
        // Acts only during a live, when liveId is non-empty. A zero-length file is deleted, a
        // non-empty one is uploaded, and a file that does not exist is ignored.
        if (!TextUtils.isEmpty(liveId)) {
            File file = new File(path);
            if (file.exists()) {
                if (file.length() == 0)// 大小为空去除
                {
                    file.delete();
                } else {
                    // 文件不为空，继续进行上传
                    uploadFile(path);
                }
            }
        }

    }

    /**
     * Sent only while both callBack and context are set.
     */
    void sendBroadcastMessage(String error) {
        if (callBack != null && context != null) {
            Intent intent = RecorderListener.createMessageIntent(error);
            context.sendBroadcast(intent);
        }
    }


    /**
     * 预览准备
     *
     * @param rlParent
     */
    public void prepare(RelativeLayout rlParent, IRecorderCallBack callBack) {
        // callBack is stored before checkPermissions, so a permission refusal can be reported. The
        // recorder view fills the layout, and the receiver is registered only when callBack is
        // non-null. state becomes 0 even when no recorder was created, and recorder calls later in
        // the session then do nothing.
        if (rlParent == null) {
            Log.e("onPrepare", "rlParent is null");
            return;
        }
        this.callBack = callBack;
        container = rlParent;
        container.removeAllViews();

        checkPermissions(rlParent.getContext());
        if (recorder != null) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(recorder, lp);
        }
        if (players == null) {
            players = new ArrayList<RdMediaPlayer>();
        }
        initListener();
        if (this.callBack != null) {
            receiverRegistered = true;
            registerAppReceiver(container.getContext().getApplicationContext(),
                    recorderReceiver,
                    new IntentFilter("com.rd.recorder.RECORDER_MESSAGE"));
        }
        state = 0;
    }

    /**
     * Fails with -202 once the camera path has prepared (state 0). The first successful call moves
     * state to 2 and posts onPrepared(1) from the finally block. Later calls return the same
     * ScreenRecorder without posting again.
     */
    public IRecorderSourceCustom createSourceCustom(Context context) {
        int state = this.state;
        if (state != -1 && state != 2) {
            postPrepared(-202, null);
            return null;
        }
        boolean firstPrepare = this.state == -1;
        this.state = 2;
        try {
            if (cameraSource == null) {
                cameraSource = new ScreenRecorder(context);
            }
            return cameraSource;
        } finally {
            if (firstPrepare) {
                postPrepared(1, null);
            }
        }
    }

    /**
     * 反注册
     */
    public void unregisterPushReceiver() {
        // Unregisters recorderReceiver from the same application context prepare used. It needs
        // the container, so it does nothing once container is null. The flag is cleared first, so
        // a failed call still counts as unregistered.
        if (container != null && receiverRegistered) {
            try {
                receiverRegistered = false;
                container
                        .getContext().getApplicationContext()
                        .unregisterReceiver(recorderReceiver);
                LogUtil.i(TAG, "unRegisterReceiver");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the recorder and its views but keeps callbacks, state and settings, unlike release.
     */
    public void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (container != null) {
            container.removeAllViews();
            unregisterPushReceiver();
        }
    }

    public void setMirrorEnabled(boolean enabled) {
        mirrorEnabled = enabled;
        if (recorder != null) {
            recorder.setMirrorEnabled(mirrorEnabled);
        }
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public void setDebugEnabled(boolean enable) {
        debugEnabled = enable;
        LogUtil.enableDebug(debugEnabled);
    }

    /**
     * 停止录制麦克风音频
     *
     * @param enable
     */
    public void setAudioEnabled(boolean enable) {
        // Dropped when no recorder exists.
        if (recorder != null) {
            recorder.setAudioEnabled(enable);
        }
    }

    /**
     * @param enable 启动闪光灯
     * @return
     */
    public boolean setFlash(boolean enable) {
        // false when no recorder exists.
        if (recorder != null) {
            return recorder.setFlash(enable);
        }
        return false;
    }

    public boolean setZoom(int value) {
        if (recorder != null) {
            return recorder.setZoom(value);
        }
        return false;
    }

    /**
     * The id is stored even without a recorder, in which case the result is false.
     */
    public boolean setCameraId(int cameraId) {
        this.cameraId = cameraId;
        if (recorder != null) {
            return recorder.setCameraId(this.cameraId);
        }
        return false;
    }

    public void setRecorderMode(int mode) {
        if (recorder != null) {
            recorder.setRecorderMode(mode);
        }
    }

    public void setFilter(String filter) {
        if (recorder != null && recorder instanceof CameraTextureView) {
            ((CameraTextureView) recorder).setFilter(filter);
        }
    }

    /**
     * Integer ids go to setBlend and the string overload goes to setTransitionFilter; both do
     * nothing unless the recorder is a CameraTextureView.
     */
    public void setEffect(int first, int second, double value) {
        if (recorder != null && recorder instanceof CameraTextureView) {
            ((CameraTextureView) recorder).setBlend(first, second, value);
        }
    }

    public void setEffect(String first, String second, double value) {
        if (recorder != null && recorder instanceof CameraTextureView) {
            ((CameraTextureView) recorder).setTransitionFilter(first, second, value);
        }
    }

    public void setAudioFilter(AudioFilter audioFilter) {
        this.audioFilter = audioFilter;
        if (recorder != null) {
            recorder.setAudioFilter(this.audioFilter);
        }
    }

    private SparseArray<String> filterKeys = new SparseArray<String>();

    public String registerFilePath(Context context, String videoPath) {
        InputStream inputStream = null;
        try {
            if (TextUtils.isEmpty(videoPath)) {
                return null;
            }
            if (!TextUtils.isEmpty(filterKeys.get(videoPath.hashCode()))) {
                return filterKeys.get(videoPath.hashCode());
            }
            if (videoPath.startsWith("asset://") && context != null) {
                String path = videoPath.startsWith("asset:///") ? videoPath
                        .replace("asset:///", "") : videoPath.replace("asset://", "");
                inputStream = context.getAssets().open(path);
            } else {
                inputStream = new FileInputStream(videoPath);
            }
            if (inputStream.available() > 0) {
                String key = (filterMap.size() + 111) + "";
                filterMap.put(key, videoPath);
                filterKeys.put(videoPath.hashCode(), key);
                return key;
            }
        } catch (FileNotFoundException e) {
            if (inputStream == null) {
                return null;
            }
        } catch (IOException e) {
            if (inputStream == null) {
                return null;
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }

    /**
     * Clears any builder, so only one overlay source is active. The recorder's overlay switch
     * follows whether a class was given.
     */
    public void setOsdClass(Class<?> followClass) {
        osdBuilder = null;
        osdClass = followClass;
        if (recorder != null) {
            if (osdClass != null || osdBuilder != null) {
                recorder.setOsdEnabled(true);
            } else {
                recorder.setOsdEnabled(false);
            }
        }
    }

    /**
     * Clears any class, mirroring setOsdClass.
     */
    public void setOsdBuilder(OSDBuilder builder) {
        osdClass = null;
        osdBuilder = builder;
        if (recorder != null) {
            if (osdBuilder != null) {
                recorder.setOsdEnabled(true);
            } else {
                recorder.setOsdEnabled(false);
            }
        }
    }

    /**
     * A class is instantiated on every call through its public (Context) constructor, and a
     * reflection failure is printed and yields null. A builder is returned as the same shared
     * object.
     */
    OSDBuilder createOsd(Context context) {
        if (osdClass != null) {
            try {
                return (OSDBuilder) osdClass.getConstructor(
                        new Class[]{Context.class}).newInstance(
                        new Object[]{context});
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        } else if (osdBuilder != null) {
            return osdBuilder;
        } else {
            return null;
        }
    }

    // 开启直播或本地录制
    public void startRecord(String localOrUid, String title, String content, String fileName, double fileSize) {
        LiveUtils.initDeviceinfo(context);// 获取设备的信息
        resetState();
        if (!TextUtils.isEmpty(localOrUid)) {
            if (localOrUid.startsWith("/") || localOrUid.endsWith(".mp4")) {
                //本地录制
                startLocal(localOrUid, fileName, fileSize);
            } else if (localOrUid.startsWith("rtmp:") || localOrUid.startsWith("rtsp:")) {
                int resultLiveBase = RdAuth.enableLiveBase();
                if (resultLiveBase != 0 && RdAuth.enableLiveYun() != 0) {
                    if (callBack != null) {
                        if (resultLiveBase == 1) {
                            callBack.onRecordFailed(-1, "Url直播功能已过期,请联系我们");
                        } else {
                            callBack.onRecordFailed(-1, "Url直播功能未开通,请联系我们");
                        }
                    }
                } else {
                    reconnecting = true;
                    startStreaming(localOrUid);
                }
            } else {
                int resultLiveYun = RdAuth.enableLiveYun();
                if (resultLiveYun != 0) {
                    if (callBack != null) {
                        if (resultLiveYun == 1) {
                            callBack.onRecordFailed(-1, "Uid直播功能已过期,请联系我们");
                        } else {
                            callBack.onRecordFailed(-1, "Uid直播功能未开通,请联系我们");
                        }
                    }
                } else {
                    // 先获取推流地址后推流
                    JSONObject object = new JSONObject();
                    try {
                        if (TextUtils.isEmpty(title)) {
                            title = "未知";
                        }
                        VideoConfig2 c = getCameraSettings().getVideoConfig();
                        object.put("title", title);
                        if (TextUtils.isEmpty(content)) {
                            content = title;
                        }
                        object.put("content", content);
                        int i = 1;
                        object.put("encode", i + "");
                        object.put("bitrate", c.getBitrate() / 1000);
                        IntPair intPair = (IntPair) recorder.getPreviewSize();
                        object.put("scale", intPair.first + "/" + intPair.second);//图像的缩放
                        object.put("uid", localOrUid);
                        int opnerId = 2;
                        object.put("os", opnerId + "");
                        object.put("device", LiveUtils.getDeviceInfo());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        // Registered before the request is sent, so a reply broadcast arriving at
                        // once still finds the receiver.
                        registerAppReceiver(context, pushReceiver, new IntentFilter(pushAction));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String url = object.toString();
                    RdAuth.getUidRtmp(url);
                }
            }
        } else {
            Log.e("startRecord", "Invali local path or url");
        }
    }

    /**
     * 开始推流
     *
     * @param url
     * @param chatroomId
     * @param getScreenshot
     * @param message
     */
    private void startLive(String url, String chatroomId, boolean getScreenshot, String message) {
        // An empty address clears liveId and reports -24 with the given message or a default one.
        // Otherwise the keep-alive is scheduled before streaming starts, and liveActive is set
        // after the start call returns.
        rtmpUrl = url;
        if (!TextUtils.isEmpty(rtmpUrl)) {
            //准备截图
            screenshotPending = getScreenshot;
            liveId = chatroomId;
            scheduleReconnect();
            startStreaming(rtmpUrl);
            liveActive = true;
        } else {
            liveId = "";
            if (callBack != null && context != null) {
                if (TextUtils.isEmpty(message)) {
                    message = "推流地址异常！";
                }
                sendResult(-24, message);
            }
        }
    }

    /**
     * 只有生命周期异常
     *
     * @param re
     */
    void handleError(RecorderStateException re) {
        // Reported to the caller only while callBack is set; always logged.
        if (re != null) {
            if (callBack != null) {
                sendResult(re.getResult(), re.getMessage());
            }
            ErrorLogger.logException(re);
        }
    }

    /**
     * Result -2 is sent as a state intent carrying only the message; any other result goes out as
     * a source intent with the source type, code and message as extras.
     */
    void sendStateError(Context context, int sourceType, RecorderStateException e) {
        if (e != null) {
            if (e.getResult() == -2) {
                context.sendBroadcast(RecorderListener.createStateIntent(e.getMessage()));
            } else {
                Intent intent = RecorderListener.createSourceIntent();
                intent.putExtra("recorderSourceType", sourceType);
                intent.putExtra("result", e.getResult());
                intent.putExtra("result_info", e.getMessage());
                context.sendBroadcast(intent);
            }
        }
    }

    /**
     * Delivered on the main looper. callBack is checked again when the task runs, because release
     * may clear it in between.
     */
    void postPrepared(final int result, final String info) {
        if (callBack != null) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onPrepared(result, info);
                        }
                    }
                });
            }
        }
    }

    /**
     * Posted to the recorder view's queue, so recorder must be non-null when this is called.
     */
    void postRecordStatus(final int time, final int seconds) {
        recorder.post(new Runnable() {
            @Override
            public void run() {
                if (recorderReceiver != null) {
                    recorderReceiver.onRecordStatus(context, time, seconds);
                }
            }
        });
    }

    // type 2: 本地录制开始, type 1: 直播开始
    void postRecordBegin(final int type, final int result, final String info) {
        // Dropped when callBack or the recorder view is null. Listener methods are called with a
        // null context from the view's queue.
        if (callBack != null) {
            FrameLayout layout = recorder;
            if (layout != null) {
                layout.post(new Runnable() {
                    @Override
                    public void run() {
                        if (recorderReceiver != null) {
                            if (type == 2) {
                                recorderReceiver.onLocalRecordBegin(null, result, info);
                            } else if (type == 1) {
                                recorderReceiver.onLiveRecordBegin(null, result, info);
                            }
                        }
                    }
                });
            }
        }
    }


    /**
     * @param resetScreenshot  是否结束直播并清除直播参数
     * @param errorLiveTooMuch 是否回调连接超时
     */
    private boolean stopRecordInternal(boolean resetScreenshot, boolean errorLiveTooMuch) {
        // Returns the recorder's stop result. In state 0, nothing running with errorLiveTooMuch
        // set reports -7 instead. State 2 stops the custom source only, without touching live
        // bookkeeping.
        boolean status = false;
        if (state == 0 && recorder != null) {
            stopLive(resetScreenshot);
            if (isSourceRunning() || isRecording()) {
                status = recorder.stopRecord();
            } else {
                if (errorLiveTooMuch && callBack != null) {
                    callBack.onRecordFailed(-7, "直播连接超时!");
                }
            }
        } else if (state == 2 && cameraSource != null) {
            status = cameraSource.stop();
        }
        return status;
    }

    /**
     * Always cancels the keep-alive and clears liveActive and firstAttempt. A full reset reports
     * the end to LiveUtils and wipes the stored and in-memory ids. Otherwise the live is marked
     * pausing and liveId and rtmpUrl stay available for a restart.
     */
    private void stopLive(boolean resetScreenshot) {
        handler.removeCallbacks(keepAliveTask);
        //切换直播状态
        liveActive = false;
        firstAttempt = false;
        if (resetScreenshot) {
            LiveUtils.setLiveEnd(liveId);
            saveLiveIds(context, "", "");
            liveId = "";
            rtmpUrl = "";
            chatRoomId = null;
        } else {
            LiveUtils.setLivePausing(liveId);
        }
    }

    /**
     * Uses the given context, falling back to the stored one, and skips the write when both are
     * null. Mode 0 is the private mode, and commit writes synchronously.
     */
    private void saveLiveIds(Context context, String liveId, String rtmpUrl) {
        SharedPreferences sharedPreferences;
        if (context != null) {
            sharedPreferences = context.getSharedPreferences(prefsName, 0);
        } else if (this.context != null) {
            sharedPreferences = this.context.getSharedPreferences(prefsName, 0);
        } else {
            sharedPreferences = null;
        }
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(liveIdKey, liveId);
            editor.putString(rtmpKey, rtmpUrl);
            editor.commit();
        }
    }

    /**
     * @param resultCode 返回code
     * @param error      问题描述
     */
    private void sendResult(int resultCode, String error) {
        // Clears liveActive even when nothing can be broadcast.
        liveActive = false;
        if (callBack != null && context != null) {
            // 统一错误广播错误信息
            Intent intent = RecorderListener.createResultIntent(0, 1);
            intent.putExtra("result", resultCode);
            intent.putExtra("result_info", error);
            context.sendBroadcast(intent);
        }
    }

    /**
     * 解析推流地址数据
     *
     * @param liveData
     */
    private void parseLiveResponse(String liveData) {
        if (!TextUtils.isEmpty(liveData)) {

            try {
                JSONObject jsonObject = new JSONObject(liveData);
                int errcode = jsonObject.getInt("code");
                if (errcode == 200) {
                    jsonObject = jsonObject.getJSONObject("data");
                    String liveid = jsonObject.getString("liveid");
                    String url = jsonObject.getString("rtmpurl");
                    reconnecting = true;
                    if (!TextUtils.isEmpty(url) && url.startsWith("rtmp:///live/")) { //推流地址未绑定域名
                        chatRoomId = "";
                        reportHostError("获取推流地址失败,未绑定域名请联系管理员");
                    } else {
                        chatRoomId = jsonObject.getString("chatroomid");
                        startLive(url, liveid, screenshotOnStart, null);
                    }
                } else {
                    String errorMessage = jsonObject.optString("message", "");
                    startLive(null, null, false, errorMessage);
                }
            } catch (JSONException e) {
                startLive(null, null, false, e.getMessage());
            }
        }
    }

    /**
     * liveId is logged before being cleared; -27 is sent only while callBack and context are set.
     */
    private void reportHostError(String format) {
        rtmpUrl = "";
        ErrorLogger.log("startLiveByJniHostError--->"
                + liveId + "---" + format + "--->"
                + rtmpUrl);

        liveId = "";
        if (callBack != null && context != null) {
            sendResult(-27, format);
        }
    }

    /**
     * Type 1 marks a live push and is sent with an empty message and a size of 1.0.
     */
    private void startRecording(String url) {
        dispatchRecord(1, url, "", 1.0);
    }

    /**
     * 本地录制
     *
     * @param localPathUrl
     * @param message
     * @param errorTime
     */
    private void startLocal(String localPathUrl, String message, double errorTime) {
        // Setting liveStarted keeps keep-alive reconnection notices and errorTime off for local
        // files; liveId is cleared so screenshots are not uploaded.
        liveStarted = true;
        liveId = null;
        reconnecting = false;
        firstAttempt = false;
        dispatchRecord(2, localPathUrl, message, errorTime);
    }

    private void startStreaming(String url) {
        rtmpUrl = url;
        startRecording(rtmpUrl);
    }

    /**
     * In state 0, a null message becomes "". A RecorderStateException is sent as a result
     * broadcast and logged, and any other exception is only logged. In state 2 the custom source's
     * state exception is only printed. Other states do nothing.
     */
    private void dispatchRecord(int type, String url, String message, double size) {
        if (state == 0 && recorder != null) {
            try {
                if (message == null) {
                    message = "";
                }
                recorder.startRecord(type, url, message, size);
            } catch (RecorderStateException resee) {
                if (callBack != null) {
                    sendResult(resee.getResult(), resee.getMessage());
                }
                ErrorLogger.logException(resee);
            } catch (Exception ex) {
                ErrorLogger.logException(ex);
            }
        } else if (state == 2 && cameraSource != null) {
            try {
                cameraSource.startRecord(type, url, message, size);
            } catch (RecorderStateException resee) {
                resee.printStackTrace();
            }
        }
    }

    /**
     * The renderer's texture transform (identity: the preview is drawn as the camera gives it).
     */
    float[] transformMatrix = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    private boolean mute = false;
    private boolean mixAudioEnabled = false;
    private boolean mixEncodeEnabled = false;
    /**
     * Defaults to 50; stored and returned as given, without clamping.
     */
    private int mixFactor = 50;
    private int audioNsLevel = 0;
    private boolean orientationEnabled = true;

    /**
     * @return 帧间隔(毫秒)，按配置的帧率
     */
    int getFrameInterval() {
        // Whole milliseconds per frame: 25 fps gives 40 and 30 gives 33. A frame rate of 0 or less
        // is treated as 1, giving 1000.
        return 1000 / Math.max(1, getCameraSettings().getVideoConfig().getFrameRate());
    }

    /**
     * @return 是否已暂停录制
     */
    public boolean isPausing() {
        // True only while recording and the encoder reports paused.
        return recorder != null && recorder.isRecording() && recorder.encoder.isPaused();
    }

    /**
     * 暂停录制
     *
     * @return 0 已暂停，-1 未在录制
     */
    public int pauseRecord() {
        // Maps the recorder's boolean to 0 or -1; -1 also when no recorder exists.
        return recorder != null && recorder.pauseRecord() ? 0 : -1;
    }

    /**
     * 恢复录制
     *
     * @return 0 已恢复，-1 未暂停
     */
    public int continueRecord() {
        return recorder != null && recorder.continueRecord() ? 0 : -1;
    }

    /**
     * @return 预览已请求(prepare)但尚未就绪
     */
    public boolean isPreparing() {
        // True between prepare and the recorder becoming active; false in state 2.
        return state == 0 && recorder != null && !recorder.isActive();
    }

    /**
     * The flag is kept even without a recorder, and the microphone is enabled as its inverse.
     */
    public void setMute(boolean mute) {
        this.mute = mute;
        setAudioEnabled(!mute);
    }

    public boolean isMute() {
        return mute;
    }

    public boolean switchCamera() {
        if (recorder != null) {
            return recorder.switchCamera();
        }
        return false;
    }

    public boolean isEnableMixAudio() {
        return mixAudioEnabled;
    }

    public void enableMixAudio(boolean enable) {
        mixAudioEnabled = enable;
    }

    public boolean enableMixEncode(boolean enable) {
        mixEncodeEnabled = enable;
        return true;
    }

    public void setMixFactor(int factor) {
        mixFactor = factor;
    }

    public int getMixFactor() {
        return mixFactor;
    }

    public boolean setAudioNsLevel(int level) {
        audioNsLevel = level;
        return true;
    }

    /**
     * 按滤镜id(内置0~4或registerFilePath所得的id)设置滤镜
     */
    public void setColorEffect(String colorid) {
        if (recorder != null) {
            recorder.applyFilter(colorid);
        }
    }

    /**
     * Triggers a single focus pass with no completion callback.
     */
    public void autoFocus() {
        if (recorder != null && recorder.camera != null) {
            recorder.camera.autoFocus(null);
        }
    }

    /**
     * Ignored when orientation handling is off or before a recorder exists.
     */
    public void setOrientation(int orientation) {
        if (recorder != null && orientationEnabled) {
            recorder.encoder.setOrientation(orientation);
        }
    }

    public void enableOrientation(boolean enable) {
        orientationEnabled = enable;
    }

    /**
     * The value is always saved in settings. The result says whether a live camera applied it at
     * once.
     */
    public boolean setExposureCompensation(int value) {
        getCameraSettings().setExposureCompensation(value);
        if (recorder != null && recorder.camera != null) {
            CameraUtils.setExposureCompensation(recorder.camera, value);
            return true;
        }
        return false;
    }

    public int getExposureCompensation() {
        return getCameraSettings().getExposureCompensation();
    }

    /**
     * 0 when no camera is open; getMinExposureCompensation behaves the same.
     */
    public int getMaxExposureCompensation() {
        if (recorder != null && recorder.camera != null) {
            return recorder.camera.getParameters().getMaxExposureCompensation();
        }
        return 0;
    }

    public int getMinExposureCompensation() {
        if (recorder != null && recorder.camera != null) {
            return recorder.camera.getParameters().getMinExposureCompensation();
        }
        return 0;
    }

    /**
     * Value pair compared by both fields; startRecord reads the preview size as one.
     */
    public static class IntPair {
        public int first = 0;
        public int second = 0;

        public IntPair(int value1, int value2) {
            first = value1;
            second = value2;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof IntPair)) {
                return false;
            }
            IntPair r = (IntPair) o;
            return first == r.first && second == r.second;
        }

        /**
         * Example: (1280, 720) hashes to 1280 * 32713 + 720 = 41873360; equal pairs always hash
         * alike.
         */
        @Override
        public int hashCode() {
            return first * 32713 + second;
        }
    }

    public void setZoomHandler(ICameraZoomHandler zoomHandler) {
        if (recorder != null) {
            recorder.setZoomHandler(zoomHandler);
        }
    }

    /**
     * 检查视频是否已加密
     *
     * @param path
     * @return
     */
    public int checkEncryptedVideo(String path) {
        return Recorder.apiIsRDEncyptVideo(path);
    }

    /**
     * 给视频进行加密任务,mp4文件
     *
     * @param path
     * @return
     */
    public int encryptVideo(String path) {
        return Recorder.apiRDVideoEncypt(path);
    }

    /**
     * Applies the config to the shared settings, and also to a fresh CameraSettings whose video
     * and audio values feed configure and the audio parameters. Those values therefore come from
     * the config alone, not merged with earlier state. The front camera, beauty, mirror and focus
     * options are then copied across directly.
     */
    public void applyConfig(RecorderConfig config) {
        if (config == null) {
            return;
        }
        CameraSettings cameraSettings = new CameraSettings();
        getCameraSettings().applyConfig(config);
        cameraSettings.applyConfig(config);
        VideoConfig2 c = cameraSettings.getVideoConfig();
        configure(c.getVideoWidth(), c.getVideoHeight(), c.getFrameRate(), c.getBitrate(), config.isEnableHW(),
                config.getKeyFrameTime());
        getCameraSettings().setEnableFront(config.isEnableFront());
        getCameraSettings().setEnableBeautify(config.isEnableBeautify());
        getCameraSettings().setEnableFrontMirror(config.isEnableFrontMirror());//前置摄像头镜像翻转
        getCameraSettings().setEnableAutoFocus(config.isEnableAutoFocus());
        getCameraSettings().setEnableAutoFocusRecording(config.isEnableAutoFocusRecording());
        AudioConfig ac = cameraSettings.getAudioConfig();
        getCameraSettings().setAudioEncodingParameters(ac.getChannelCount(), ac.getSampleRate(),
                ac.getBitRate());
    }

    /**
     * Frame rate is capped at 30. On API 18 and later, equal sizes get a 640x480 preview, others
     * 1280x720 on KitKat or 640x480 before it, and the video size comes from the arguments. Older
     * devices use 640x480 for both. Example: (720, 1280, 60) on KitKat gives 30 fps, preview
     * 1280x720, video 720x1280.
     */
    private void configure(int minSize, int maxSize, int fps, int bps, boolean enableHW, int keyFrameTime) {
        VideoConfig2 config = new VideoConfig2();
        config.setFrameRate(Math.min(30, fps));
        config.setBitrate(bps);
        config.setKeyFrameTime(keyFrameTime);
        if (CoreUtils.hasJELLY_BEAN_MR2()) {
            if (maxSize == minSize) {// 方形
                config.setPreviewSize(640, 480);
            } else {
                if (CoreUtils.hasKitKat()) {
                    config.setPreviewSize(1280, 720);
                } else {
                    config.setPreviewSize(640, 480);
                }
            }
            config.setVideoSize(minSize, maxSize);
        } else {
            config.setPreviewSize(640, 480);
            config.setVideoSize(config.getPreviewWidth(), config.getPreviewHeight());
        }
        // 当传入的关键帧间隔为零的时候表示是全关键帧,当全关键帧时判断是否支持硬编
        cameraSettings.setVideoConfig(config);
        // A key-frame time of 0 means every frame is a key frame. Hardware encoding is turned off
        // when the device cannot do that; otherwise it needs API 18 and the caller's request.
        if(cameraSettings.getKeyFrameTime()==0 && !(DeviceSupportUtils.checkSupportAllKeyFrame())){
            cameraSettings.setEnableHW(false);
        }else {
            cameraSettings.setEnableHW(CoreUtils.hasJELLY_BEAN_MR2() && enableHW);
        }
        // Only an idle CameraTextureView is reconfigured at once; a running or recording session
        // keeps its current setup.
        if (recorder != null && !isSourceRunning() && !isRecording()) {
            if (recorder instanceof CameraTextureView) {
                recorder.reconfigure();
            }
        }
    }
}
