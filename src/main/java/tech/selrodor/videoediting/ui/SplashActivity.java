/*
 * Runs the launch screen. It prepares storage, push messaging and sign-in state, then routes to
 * onboarding or HomeActivity once two separate events have both happened. One event is the
 * two-second timer from scheduleNavigation, which on API 23 and above starts only after storage
 * permission is granted. The other is onSplashFinished, called when the dynamic link lookup in
 * onStart finds no link or fails. navigationPending is the shared latch: the first event sets it,
 * and the second sees it set and calls proceedToNextScreen. That method copies the watermark,
 * initializes TalraLio and logs the splash event before leaving.
 */
package tech.selrodor.videoediting.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;

import com.talralio.api.TalraLio;
import com.talralio.api.exception.InitializeException;
import com.talralio.task.FileUtils2;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.iid.FirebaseInstanceId;
import com.rd.lib.utils.CoreUtils;
import com.rd.veuisdk.SdkEntry;
import com.rd.veuisdk.duet.TalraLioCallbackImpl;
import com.rd.veuisdk.duet.PublishVideoFragmentImpl;
import com.rd.veuisdk.model.WebFilterInfo;

import app.cache.AnalyticsTracker;
import app.cache.LoginChecker;
import app.databinding.dialog.DialogHelper;
import app.network.api.ApiClient;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.network.request.DeeplinkUrlRequest;
import tech.selrodor.videoediting.network.request.DeviceRegisterRequest;
import tech.selrodor.videoediting.network.request.ReceiveIdentifierRequest;
import tech.selrodor.videoediting.rdSdk.AssetCopier;
import tech.selrodor.videoediting.ui.base.BaseActivity;
import tech.selrodor.videoediting.ui.onBoarding.OnBoardingActivity;
import tech.selrodor.videoediting.utils.AppPreferences;
import tech.selrodor.videoediting.utils.ColorUtils;
import tech.selrodor.videoediting.utils.DateUtils;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.NetworkUtils;
import tech.selrodor.videoediting.utils.StringUtils;

public class SplashActivity extends BaseActivity {


    /**
     * Package-visible static field. It is set in each onCreate to a file under the storage
     * directory and is checked by copyWatermarkIfNeeded.
     */
    static String watermarkPath;
    /**
     * Package-visible. This class only reads videoId and webUrl, forwarding both to HomeActivity
     * and reporting them in the splash event.
     */
    String videoId;
    String webUrl;
    /**
     * Latch between the navigation timer and onSplashFinished. For example, if the link lookup
     * finishes at 500 ms it only sets the flag, and the timer at 2000 ms then sees true and
     * navigates.
     */
    private boolean navigationPending;
    /**
     * Set when the dynamic link lookup returns data, and reported as Yes or No in the splash
     * event.
     */
    private boolean deeplinkOpened;
    private ArrayList<WebFilterInfo> arrListWebFilterInfo = new ArrayList<>();

    /**
     * Computed once when the class loads. watermarkPath, by contrast, is recomputed on each
     * onCreate.
     */
    static final String videosDirectory = ColorUtils.getStorageDir() +"/videos/";

    /**
     * setContentView must come before applySloganFont, because the slogan view is looked up in
     * that layout. Below API 23 permissions are granted at install, so the timer starts at once.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        watermarkPath = ColorUtils.getStorageDir() + "/images//watermark_makeit_2.png";
        setContentView(R.layout.activity_splash);
        applySloganFont();
        fetchFcmToken();

        enableFullscreen();
        subscribeToAllTopic();
        prepareFirstLaunch();

        signOutSocialAccounts();
        // Deletes the whole storage directory on every launch, before proceedToNextScreen
        // initializes TalraLio with that path.
        clearTempFiles();

        if (CoreUtils.hasM()) {
            int writeExternalStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,}, 100);
            } else {
                scheduleNavigation();
            }
        } else {

            scheduleNavigation();
        }

    }
    /**
     * Empty override, so the back key does nothing while the splash is shown.
     */
    @Override
    public void onBackPressed(){

    }

    /**
     * The first caller, this method or the timer, only sets the flag. The second caller navigates.
     */
    void onSplashFinished(){
        if(navigationPending){
            proceedToNextScreen();
        }
        navigationPending = true;

    }
    /**
     * The deeplink type is share_video_deep_link when videoId is set, url_deep_link when only
     * webUrl is set, and empty otherwise. For example, a null videoId and a set webUrl give
     * url_deep_link.
     */
    private void logSplashScreenEvent() {
        Bundle bundle = new Bundle();
        String splashStatus = deeplinkOpened ?  "Yes" : "No";
        String deeplink = videoId != null ? "share_video_deep_link" : webUrl != null ? "url_deep_link" : "";
        bundle.putString("deeplink_data", splashStatus);
        bundle.putString("deeplink_type", deeplink);
        bundle.putString("video_id", videoId);
        bundle.putString("deeplink_url", webUrl);
        logEvent("SplashScreen", bundle);
    }



    private void enableFullscreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Skipped when TalraLio already reports itself initialized. An InitializeException is only
     * printed, and proceedToNextScreen goes on to navigate anyway.
     */
    private void initDyUI()
    {
        try {
            if (!TalraLio.isInitialized()) {
                /**
                 * 资源存储目录
                 *
                 * Resource storage directory
                 */
                String storageDir = VideoEditApp.getInstance().getStoragePath();
                TalraLio.initialize(this, new File(storageDir), PublishVideoFragmentImpl.class, TalraLioCallbackImpl.getInstance(),
                        false, 3f, 15f, "YOUR_DYUI_APP_KEY", "YOUR_DYUI_APP_SECRET");
            }
        } catch (InitializeException e) {
            e.printStackTrace();
        }
    }

    private void applySloganFont() {
        TextView tvSlogan = findViewById(R.id.txt_slogan);
        // Builds the asset path fonts/magnolia_script.otf, which createFromAsset loads from the
        // app's assets.
        String fontPath = String.format(Locale.getDefault(), "fonts/%s", "magnolia_script.otf");
        Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), fontPath);
        tvSlogan.setTypeface(tf);
    }
    /**
     * method to open home screen
     */
    private void openHomeScreen() {
        Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
        intent.putExtra("video_id",videoId);
        intent.putExtra("web_url",webUrl);
        // Keeps the launching intent's source and falls back to splash_screen. putExtras then
        // copies every launching extra, so a video_id, web_url or source in the launching intent
        // replaces the value set here.
        if(getIntent().getStringExtra("source") != null) {
            intent.putExtra("source", getIntent().getStringExtra("source"));
        }else{
            intent.putExtra("source","splash_screen");

        }
        intent.putExtras(getIntent());

        startActivity(intent);
        finish();
    }



    /**
     * Clears the latch first. Onboarding opens only while the onboarding-shown flag is unset;
     * otherwise the home screen opens.
     */
    private void proceedToNextScreen() {
        navigationPending = false;
        copyWatermarkIfNeeded();
        initDyUI();
        logSplashScreenEvent();
        if(!VideoEditApp.getAppUtils().isOnboardingScreenShown()){
            openOnBoarding();
            AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_onboarding), getString(R.string.event_onboarding_from_splash), null);
        }else {
            openHomeScreen();
        }
    }

    private void openOnBoarding() {
        startActivity(new Intent(SplashActivity.this, OnBoardingActivity.class));
        finish();
    }

    /**
     * Runs only when no user name is stored but LoginChecker reports a login. It signs out of
     * Google and Facebook and clears the saved session, and the result of the Google sign-out is
     * ignored.
     */
    private void signOutSocialAccounts() {
        if(StringUtils.isEmpty(VideoEditApp.getAppUtils().getUserName()) && LoginChecker.getInstance().isLoggedIn()) {
            GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
            builder.requestIdToken(getString(R.string.default_web_client_id));
            builder.requestEmail();
            com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(this, builder.build()).signOut().addOnCompleteListener(this, (OnCompleteListener<Void>) task -> {

            });


            com.facebook.login.LoginManager.getInstance().logOut();
            AppPreferences.getInstance(this).clearSession();
        }
    }
    /**
     * Builds a local JSON object of the user id and the referrer, storing a null referrer as an
     * empty string. Exceptions from put are swallowed.
     */
    void buildReferralPayload(){
        String referrer = VideoEditApp.getAppUtils().getReferredUser() == null ? "" : VideoEditApp.getAppUtils().getReferredUser();
        JSONObject param = new JSONObject();
        try {
            param.put("user_id", VideoEditApp.getAppUtils().getUserId());
            param.put("referrer", referrer);
        }catch (Exception e){}
    }

    /**
     * Called once the FCM token has been saved. The generated flag is set before the request is
     * sent, so this method does not send it again on later launches even if the call fails.
     */
    private void registerPushIdentifier(){
        AppPreferences preferences = AppPreferences.getInstance(this);
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(this);
        if(isNetworkAvailable && !preferences.isDeviceIdGenerated()) {
            String fcmToken = AppPreferences.getInstance(this).getFcmToken();
            preferences.setDeviceIdGenerated(true);
            ApiClient.getInstance().fetchDeviceId(buildIdentifierRequest(fcmToken), new DeviceIdCallback(this, preferences));

        }
    }




    private void showLoadingDialog(){
        DialogHelper.getInstance(this).show();
    }

    /**
     * buildDeviceRegisterRequest reads last-used before this method updates it, so the request
     * carries the previous date, and today's date is stored only afterwards.
     */
    void registerDevice(){
        sendDeviceRegistration(buildDeviceRegisterRequest());
        VideoEditApp.getAppUtils().setLastUsed(DateUtils.getCurrentDate());
    }

    /**
     * For logged-out users, shows the DialogHelper dialog once, then sets the reg-prompt flag so
     * later launches skip it.
     */
    private void prepareFirstLaunch(){
        if(!LoginChecker.getInstance().isLoggedIn()) {
            if(!VideoEditApp.getAppUtils().isRegPrompt()) {
                showLoadingDialog();
                VideoEditApp.getAppUtils().setRegPrompt();
            }

        }
    }

    /**
     * Stores the new intent, so the next onStart link lookup and openHomeScreen read it instead of
     * the original intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        setIntent(intent);
    }

    /**
     * schedule to navigate into next screen after a delay
     */
    private void scheduleNavigation() {
        // The no-argument Handler uses the current thread's looper. Each call posts its own
        // runnable, which after 2000 ms either navigates or sets the latch for onSplashFinished.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            if(navigationPending) {
                proceedToNextScreen();
            }
                navigationPending = true;
        }, 2000);
    }

    /**
     * Subscribes to the messaging topic all on every launch, ignoring the completion result.
     */
    private void subscribeToAllTopic() {

        com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic("all").addOnCompleteListener(task -> {

        });
    }

    /**
     * For request code 100, each granted entry retries SDK initialization if needed and starts the
     * timer. A denial with a rationale available logs the denial and asks again. A denial without
     * a rationale shows the permission dialog and schedules no timer.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == 100) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    sendStoragePermissionEvent("granted");

                    if(!SdkEntry.isInitialized())
                        ((VideoEditApp) getApplication()).initSdk();	//retry to call initSdk()
                    scheduleNavigation();
                } else {
                    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale( this, Manifest.permission.WRITE_EXTERNAL_STORAGE );
                    if (showRationale) {

                        sendStoragePermissionEvent("denined");
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,}, 100);
                    } else {

                        showStoragePermissionDialog();
                        sendStoragePermissionEvent("denied_permenantly");
                    }

                }

            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Each start looks for a Firebase dynamic link in the current intent. When data is returned,
     * the launch is marked as deep-linked and the link goes to handleDeeplink instead of
     * onSplashFinished. No data, or a failure, counts as one of the two events the latch waits
     * for.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Task<PendingDynamicLinkData> pendingDynamicLinkData = com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent());
        pendingDynamicLinkData
                .addOnSuccessListener(this, (OnSuccessListener<PendingDynamicLinkData>) data -> {

                        // Get deep link from result (may be null if no link is found)
                        Uri deepLink = null;
                        if (data != null) {
                            deeplinkOpened = true;
                            deepLink = data.getLink();
                            handleDeeplink(deepLink);
                        }else{
                            onSplashFinished();
                        }


                });
        pendingDynamicLinkData.addOnFailureListener(this, (com.google.android.gms.tasks.OnFailureListener) e -> {
                    onSplashFinished();
                });


    }

    /**
     * Stores the value as the referred user in app utilities, and skips it when
     * StringUtils.isEmpty reports it empty.
     */
    void storeFcmToken(String fcmToken){
        if(!StringUtils.isEmpty(fcmToken)) {
            VideoEditApp.getAppUtils().setReferredUser(fcmToken);
        }
    }

    /**
     * Sends the link's last path segment as the URL id. Without network it shows the no-network
     * dialog, and this path does not call onSplashFinished.
     */
    private void handleDeeplink(Uri deepLink) {
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(this);
        if(isNetworkAvailable) {
            DeeplinkUrlRequest request = new DeeplinkUrlRequest();
            request.setUrlId(deepLink.getLastPathSegment());
            ApiClient.getInstance().fetchDeeplinkUrl(request, new SplashDeepLinkCallback(this));
        }else{
            DialogUtils.showNoNetworkDialog(this);
        }}

    /**
     * Sends nothing when there is no network.
     */
    private void sendDeviceRegistration(DeviceRegisterRequest request) {
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(this);
        if(isNetworkAvailable) {
            ApiClient.getInstance().registerDevice(request, new SplashGenericCallback(this));
        }
    }



    /**
     * A null email becomes an empty string, and a null last-used or install date falls back to
     * today's date. For example, a fresh install with no stored dates sends today for both.
     */
    private DeviceRegisterRequest buildDeviceRegisterRequest(){
        DeviceRegisterRequest request = new DeviceRegisterRequest();
        request.setDeviceId(ColorUtils.getDeviceId(this));
        request.setReferrerId(VideoEditApp.getAppUtils().getReferredUser());

        String email = VideoEditApp.getAppUtils().getUserId();
        request.setEmail(email == null ? "" : email);
        String lastUsed = VideoEditApp.getAppUtils().getLastUsed();
        request.setLastUsed(lastUsed == null ? DateUtils.getCurrentDate() : lastUsed);
        String installedOn = VideoEditApp.getAppUtils().getInstallDate();
        request.setInstalledOn(installedOn == null ? DateUtils.getCurrentDate() : installedOn);
        return request;
    }

    /**
     * Packs the device id, FCM token, IP address and the fixed OS name Android.
     */
    private ReceiveIdentifierRequest buildIdentifierRequest(String fcmToken){
        ReceiveIdentifierRequest request = new ReceiveIdentifierRequest();
        request.setDeviceId(ColorUtils.getDeviceId(this));
        request.setFcmToken(fcmToken);
        request.setUserIp(ColorUtils.getIpAddress(true));
        request.setOs("Android");
        return request;
    }

    /**
     * Tags every storage permission event with source splash_screen.
     */
    private void sendStoragePermissionEvent(String status){
        Bundle bundle = new Bundle();
        bundle.putString("source", "splash_screen");
        bundle.putString("status", status);
        logEvent("StoragePermission", bundle);
    }

    /**
     * Protected wrapper around the analytics tracker, used by both the splash event and the
     * permission events.
     */
    protected void logEvent(String event, Bundle bundle) {
        AnalyticsTracker.getInstance().logEvent(event, bundle);
    }

    private void clearTempFiles(){
        // Deletes the directory at the application's storage path.
        File out = new File(((VideoEditApp) getApplication()).getStoragePath());
        FileUtils2.deleteDirectory(out);
    }

    /**
     * Starts WatermarkCopyTask only while AssetCopier reports the watermark path as not copied.
     * The activity is passed as both constructor arguments.
     */
    @SuppressLint("StaticFieldLeak")
    private void copyWatermarkIfNeeded() {
        if (!AssetCopier.isCopied(watermarkPath)) {
            new WatermarkCopyTask(this, this).execute();
        }
    }

    /**
     * Fetches the instance id token asynchronously, saves it in preferences and then calls
     * registerPushIdentifier, which reads the saved token back. The listener is scoped to this
     * activity, so it is removed once the activity stops.
     */
    private void fetchFcmToken() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, (OnSuccessListener<com.google.firebase.iid.InstanceIdResult>) instanceIdResult -> {
            String newToken = instanceIdResult.getToken();
            AppPreferences.getInstance(SplashActivity.this).setFcmToken(newToken);
            registerPushIdentifier();
        });
    }

}
