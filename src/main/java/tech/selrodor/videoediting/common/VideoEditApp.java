/*
 * Starts the app's services at process launch and exposes them through static getters. onCreate
 * first stores the instance and an AppPreferences, then sets up analytics, crash reporting, the
 * editing SDK and the view-component configuration in a fixed order. The static fields stay null
 * until it has run, so getters called earlier return null. initSdk computes the storage directory
 * before anything that uses it.
 */
package tech.selrodor.videoediting.common;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.RequiresApi;

import app.inject.ViewComponent;
import app.inject.ViewComponentImpl;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.core.CrashlyticsCore;
import com.talralio.api.TalraLio;
import com.talralio.api.exception.InitializeException;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rd.lib.utils.CoreUtils;
import com.rd.veuisdk.MyCrashHandler;
import com.rd.veuisdk.SdkEntry;
import com.rd.veuisdk.duet.TalraLioCallbackImpl;
import com.rd.veuisdk.duet.PublishVideoFragmentImpl;

import io.fabric.sdk.android.Fabric;

import java.io.File;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.rdSdk.SdkConfigBuilder;
import tech.selrodor.videoediting.utils.AppPreferences;

public class VideoEditApp extends Application {
    private static FirebaseAnalytics analytics;
    private static VideoEditApp instance;
    private static AppEventsLogger appEventsLogger;
    private ViewComponent config;
    private String storagePath;
    private static AppPreferences appUtils;

    public static AppEventsLogger getAppEventsLogger() {
        return appEventsLogger;
    }

    public static FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    public static VideoEditApp getInstance() {
        return instance;
    }

    public static AppPreferences getAppUtils() {
        return appUtils;
    }

    /**
     * The access token that log-in stored, sent by AuthInterceptor on every API call.
     */
    public String getAuthToken() {
        // Depends on appUtils, which onCreate assigns before any SDK setup, so this works only
        // after onCreate has run.
        return appUtils.getAccessToken();
    }

    private void initConfig() {
        config = ViewComponentImpl.builder().build();
    }

    private void initDyUI() {
        try {
            // Uses storagePath, so it must run after initSdk has set it; an InitializeException is
            // only printed, and launch continues without this component.
            TalraLio.initialize(this,
                    new File(storagePath),
                    PublishVideoFragmentImpl.class,
                    TalraLioCallbackImpl.getInstance(), false,
                    3.0F, 15.0F,
                    "YOUR_API_KEY",
                    "YOUR_LICENSE_KEY");
        } catch (InitializeException e) {
            e.printStackTrace();
        }
    }

    private void initCrashlytics() {
        CrashlyticsCore core = new CrashlyticsCore.Builder().disabled(false).build();
        Fabric.with(this, core, new Answers());
    }

    private void initFacebook() {
        appEventsLogger = AppEventsLogger.newLogger(this);
        AppEventsLogger.activateApp(this);
    }

    private void initFlurry() {
        // A session continues if the app returns within 10000 ms (10 seconds), and uncaught
        // exceptions are captured.
        FlurryAgent.Builder builder = new FlurryAgent.Builder()
                .withLogEnabled(false)
                .withCaptureUncaughtExceptions(true)
                .withContinueSessionMillis(10000L)
                .withLogLevel(2);

        builder.build(this, "YOUR_FLURRY_API_KEY");
    }

    public ViewComponent getConfig() {
        return config;
    }

    private void initPlaceholder() {
    }

    public String getStoragePath() {
        return storagePath;
    }

    public void initAnalytics() {
        analytics = FirebaseAnalytics.getInstance(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initSdk(){
        SdkEntry.enableDebugLog(false);

        // Resolved first, because SdkEntry.initialize and initDyUI both take this path.
        storagePath = resolveStorageDir(this, getString(R.string.dir_name)).getAbsolutePath();

        SdkEntry.initialize(this,
                storagePath,
                "YOUR_API_KEY",
                "YOUR_LICENSE_KEY",
                new SdkConfigBuilder().build());

        //全局异常捕获
        MyCrashHandler.getInstance().init(this);

        //DyUI初始化
        if (CoreUtils.hasM()) {
            // When CoreUtils.hasM() is true, initDyUI runs only if WRITE_EXTERNAL_STORAGE is
            // already granted at launch; nothing in this class retries it later.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                initDyUI();
            }
        } else {
            initDyUI();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onCreate()
    {
        super.onCreate();
        // Set first, so that getInstance() and getAppUtils() are available to everything
        // initialized below.
        instance = this;
        appUtils = new AppPreferences(this);
        initFlurry();
        initSdk();
        initAnalytics();
        initCrashlytics();
        initPlaceholder();
        initFacebook();
        initConfig();
    }

    private File resolveStorageDir(Context context, String dirName) {
        File dir = null;
        // Prefers the app-specific external directory when storage is mounted and that path is a
        // directory. Otherwise it falls back to a folder of the same name under the external
        // storage root, which is not created here.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(dirName);
            if (dir != null && dir.isDirectory())
                return dir;
        }
        return new File(Environment.getExternalStorageDirectory(), dirName);
    }
}
