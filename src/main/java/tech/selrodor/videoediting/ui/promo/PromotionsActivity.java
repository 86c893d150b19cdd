/*
 * Hosts the promotional web page and carries out the actions its JavaScript requests: recording or
 * picking a video, opening a hashtag grid, a profile or a video, and sharing a contest link.
 * openCamera gates recording on storage permission. Results then flow through a SparseArray keyed
 * by request code: recording (111) can switch to the album (101), the album can switch back, and
 * either leads to the editor (102), whose result opens UploadActivity. The hashtag given to
 * openCamera is held in a field until that upload step. Network actions show a loader that their
 * callbacks dismiss.
 */
package tech.selrodor.videoediting.ui.promo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.vecore.exception.InvalidArgumentException;
import com.rd.veuisdk.SdkEntry;

import app.cache.AnalyticsTracker;
import app.cache.LoginChecker;
import app.network.api.ApiClient;

import java.util.ArrayList;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.network.request.ShareContestUrlRequest;
import tech.selrodor.videoediting.network.request.VideoOperationRequest;
import tech.selrodor.videoediting.rdSdk.OsdTextBuilder;
import tech.selrodor.videoediting.ui.hashtag.HashTagGridActivity;
import tech.selrodor.videoediting.ui.home.VideoControlActivity;
import tech.selrodor.videoediting.ui.profile.ProfileActivity;
import tech.selrodor.videoediting.ui.upload.UploadActivity;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.NetworkUtils;

public class PromotionsActivity extends VideoControlActivity implements PromotionAdFragment.PromotionListener {

    /**
     * Maps request codes to result handlers; it is created lazily by registerResultHandler and
     * filled in onCreate, and onActivityResult reads it.
     */
    private SparseArray<ResultHandler> resultHandlers;
    /**
     * Passed to SdkEntry.editMedia by editSelectedMedia, so the edit result comes back to
     * editResultHandler.
     */
    private final int editRequestCode = 102;
    /**
     * Set by openCamera and read only when the edit result arrives, so it carries the hashtag
     * across the record, album and edit screens to UploadActivity; it is null when the page passed
     * none.
     */
    private String hashtag;

    private String webUrl;

    @Override
    protected void showSavedVideo(String category, String action, String label) {

    }

    @Override
    protected void logEvent(String event, Bundle paramsMap) {
        AnalyticsTracker.getInstance().logEvent(event, paramsMap);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotions);

        // The fragment is only added when an intent is present, and the URL is still null if that
        // intent lacks the "web_url" extra.
        if (getIntent() != null) {
            webUrl = getIntent().getStringExtra("web_url");
            addFragment(R.id.fragment_container, PromotionAdFragment.newInstance(webUrl), "");
        }

        // Logs the screen with the same URL, which is null when there was no intent or no extra.
        Bundle params = new Bundle();
        params.putString("deeplink_url", webUrl);
        logEvent("PromotionalScreen", params);

        initToolbar();
        setHomeButtonEnabled(true);
        setToolbarTitle(getString(R.string.app_name));

        // Must run in onCreate, before any activity result can arrive, because onActivityResult
        // looks up handlers in the map built here.
        registerResultHandlers();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Codes with no registered handler are ignored here but are still passed to the
        // superclass.
        ResultHandler handler = resultHandlers.get(requestCode);
        if (handler != null) {
            handler.handleResult(this, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void openCamera(@Nullable String hashTag) {
        // Stored before the permission check so the hashtag survives the asynchronous permission
        // request and the delayed start of recording.
        this.hashtag = hashTag;
        AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_promo),
                getString(R.string.event_new_video), getString(R.string.event_click));
        // Below API 23, storage permission is granted at install time, so recording starts at
        // once, without the SDK readiness check made on newer versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWritePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWritePermission != PackageManager.PERMISSION_GRANTED) {
                // Request code 2 is matched in onRequestPermissionsResult, which starts recording
                // once the permission is granted.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            } else {
                if (SdkEntry.isInitialized()) {
                    startRecording();
                } else {
                    DialogUtils.showDialog(this, getString(R.string.error),
                            getString(R.string.something_not_right), null);
                }
            }
        } else {
            startRecording();
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == 2) {
            // Each permission in the result is handled separately; only one is requested with code
            // 2, so there is usually one pass, and each granted entry schedules its own delayed
            // start of recording.
            for (int i = 0, len = permissions.length; i < len; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {

                    onPermissionGranted();
                    AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_permission),
                            getString(R.string.event_storage_permission_granted), getString(R.string.event_new_video));

                    // Unlike openCamera, which shows an error when the SDK is not ready, this path
                    // initializes the SDK through the application before recording.
                    if (!SdkEntry.isInitialized()) {
                        ((VideoEditApp) getApplication()).initSdk();
                    }

                    // Gives the SDK time to finish initializing before recording starts
                    new Handler().postDelayed(this::startRecording, 3000L);

                } else {
                    AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_permission),
                            getString(R.string.event_storage_permission_denied), getString(R.string.event_new_video));
                    // A denial leaves the hashtag set but starts nothing; a later openCamera call
                    // asks for the permission again.
                    DialogUtils.showDialog(this, getString(R.string.permission_required),
                            getString(R.string.storage_permission_description), null);
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void openHashtag(String hashtag, String bannerImage) {
        // The hashtag arrives here with every '#' already removed by HashtagJsBridge.
        Intent intent = new Intent(this, HashTagGridActivity.class);
        intent.putExtra("hashtag", hashtag);
        intent.putExtra("banner_image", bannerImage);
        startActivity(intent);
    }

    @Override
    public void openProfile(String userId) {
        Intent intent = new Intent(this, ProfileActivity.class);
        // The string "-1" selects the branch without a user id: ProfileActivity opens with no
        // extras when the user is logged in, otherwise login opens with the promotional source
        // tag. Any other id opens that user's profile with launch type 1.
        if (!userId.equals("-1")) {
            intent.putExtra("launch_type", 1);
            intent.putExtra("user_id", userId);
            startActivity(intent);
        } else {
            if (LoginChecker.getInstance().isLoggedIn()) {
                startActivity(intent);
            } else {
                openLogin("promotional_webpage");
            }
        }
    }

    /**
     * Chooses between the SDK's media picker and its editor. With editMode 2 and a video path, or
     * editMode 1 and a photo path, it calls selectMedia and returns. Every other case initializes
     * the SDK and opens the editor with editRequestCode. For example, the gallery handler passes
     * null for both paths, so it always reaches editMedia with the album's list.
     */
    private void editSelectedMedia(Context context, ArrayList<String> path, String videoPath,
                                   String photoPath) {
        int mediaMode = config.editMode;
        if (mediaMode == 2) {
            if (videoPath != null) {
                SdkEntry.selectMedia(context);
                return;
            }
        } else if (mediaMode == 1) {
            if (photoPath != null) {
                SdkEntry.selectMedia(context);
                return;
            }
        }
        initSdk();
        try {
            // An InvalidArgumentException from the SDK is printed and shown to the user as a
            // generic error dialog.
            SdkEntry.editMedia(context, path, editRequestCode);
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
            DialogUtils.showDialog(this, getString(R.string.error),
                    getString(R.string.something_not_right), null);
        }
    }

    /**
     * Creates the map on first use; registering the same code again replaces the earlier handler,
     * as SparseArray.put does.
     */
    private void registerResultHandler(int requestCode, ResultHandler handler) {
        if (resultHandlers == null) {
            resultHandlers = new SparseArray<>();
        }
        resultHandlers.put(requestCode, handler);
    }

    private interface ResultHandler {
        void handleResult(Context context, int resultCode, Intent intent);
    }

    /**
     * Handles request code 111 from SdkEntry.record. Result code 10 switches to the album with
     * request code 101. RESULT_OK collects the recorded video and picture paths, either of which
     * may be null, into a two-item list and sends it to editSelectedMedia. Any other code is
     * logged as a cancelled recording.
     */
    private ResultHandler cameraResultHandler = (context, resultCode, data) -> {
        if (resultCode == 10) {
            AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_new_video),
                    getString(R.string.event_choose_from_gallery), null);
            initSingleMediaSdk();
            //跳转到相册界面
            SdkEntry.openAlbum(this, 1, 101);
            return;
        }

        if (resultCode == RESULT_OK) {
            AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_new_video),
                    getString(R.string.event_camera_captured), null);
            ArrayList<String> pathList = new ArrayList<>();
            String videoPath = data.getStringExtra("intent_key_video_path");
            String photoPath = data.getStringExtra("intent_key_picture_path");
            pathList.add(videoPath);
            pathList.add(photoPath);
            editSelectedMedia(context, pathList, videoPath, photoPath);
        } else {
            AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_new_video),
                    getString(R.string.event_canceled_video_recording), null);
        }
    };

    /**
     * Handles the editor's result. On success with a non-null "edit_result" path it opens
     * UploadActivity with that path and the hashtag saved by openCamera; a success with a null
     * path does nothing, and any other outcome is logged as cancelled.
     */
    private ResultHandler editResultHandler = (context, resultCode, data) -> {
        if (resultCode == RESULT_OK && data != null) {
            AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_new_video),
                    getString(R.string.event_edit_video_success), null);
            String path = data.getStringExtra("edit_result");
            if (path != null) {
                Intent intent = new Intent(this, UploadActivity.class);
                intent.putExtra("file_path", path);
                intent.putExtra("hashtag", hashtag);
                startActivity(intent);
            }
        } else {
            AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_new_video),
                    getString(R.string.event_edit_video_canceled), null);
        }
    };

    /**
     * Handles request code 101 from the album. Result code 11 and RESULT_CANCELED both go back to
     * recording with code 111, so leaving the album reopens the camera. RESULT_OK sends the picked
     * paths to editSelectedMedia with no capture paths. Other codes are ignored.
     */
    private ResultHandler galleryResultHandler = (context, resultCode, data) -> {
        if (resultCode == 11) {
            AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_new_video),
                    getString(R.string.event_back_to_camera_from_gallery), null);
            initCameraSdk(false);
            SdkEntry.record(context, 111);
        } else if (resultCode == RESULT_OK) {
            AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_new_video),
                    getString(R.string.event_video_selected_from_gallery), null);
            ArrayList<String> pathArray = data.getStringArrayListExtra("album_result");
            editSelectedMedia(context, pathArray, null, null);
        } else if (resultCode == RESULT_CANCELED) {
            initCameraSdk(false);
            SdkEntry.record(context, 111);
        }
    };

    /**
     * Links each request code to its handler; the codes must match those passed to record,
     * openAlbum and editMedia, or those results are never handled.
     */
    private void registerResultHandlers() {
        registerResultHandler(111, cameraResultHandler);
        registerResultHandler(101, galleryResultHandler);
        registerResultHandler(editRequestCode, editResultHandler);
    }

    /**
     * Registers the OsdTextBuilder with an empty text, initializes the SDK and the camera, then
     * starts recording, whose result returns under 111 to cameraResultHandler.
     */
    private void startRecording() {
        SdkEntry.registerOSDBuilder(OsdTextBuilder.class);
        OsdTextBuilder.setText("");
        initSdk();
        initCameraSdk(false);
        SdkEntry.record(this, 111);
    }

    @Override
    public void openVideo(String videoId) {
        // Offline, only a dialog is shown; online, the loader stays up until VideoCallback
        // dismisses it on success or on error.
        if (NetworkUtils.isNetworkAvailable(this)) {
            DialogUtils.showLoader(this, getString(R.string.loading));
            VideoOperationRequest request = new VideoOperationRequest();
            request.setVideoId(videoId);
            ApiClient.getInstance().fetchVideo(request, new VideoCallback(this));
        } else {
            DialogUtils.showNoNetworkDialog(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_promo_page, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass result is returned for every item, so the share item is handled here and
        // also passed up.
        if (item.getItemId() == R.id.menu_share) {
            shareContestLink();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Uses the same loader pattern as openVideo: ShareLinkCallback dismisses the loader and then
     * calls shareLink.
     */
    private void shareContestLink() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            DialogUtils.showLoader(this, getString(R.string.loading));
            ApiClient.getInstance().createContestShareLink(buildShareRequest(), new ShareLinkCallback(this));
        } else {
            DialogUtils.showNoNetworkDialog(this);
        }
    }

    /**
     * Builds the request from the stored user id, the platform string "Android", the promo text
     * resource and the value 100.
     */
    private ShareContestUrlRequest buildShareRequest() {
        String userId = VideoEditApp.getAppUtils().getUserId();
        String shareText = getString(R.string.src_promo_url);
        return new ShareContestUrlRequest(userId, "Android", shareText, 100);
    }

    /**
     * Package-private so that ShareLinkCallback can call it; puts the URL in a plain-text send
     * intent shown through a chooser.
     */
    final void shareLink(String shareUrl) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
        startActivity(Intent.createChooser(intent, getString(R.string.share_link_using)));
    }
}
