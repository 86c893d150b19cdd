/*
 * Runs the home screen: a vertical pager of feed videos with like, follow, comment, share,
 * download, duet and edit-cart actions, plus the entry points for recording, picking and editing
 * new videos. Feed pages are requested by loadHomeFeed, and handleHomeVideos passes a non-empty
 * reply to setVideoList, which replaces or extends videoList and hands it to the pager adapter.
 * New-video flows move between SDK screens by request code: onActivityResult looks the code up in
 * resultHandlers, and each handler either starts the next screen (album, trim, editor, upload) or
 * sets the static isResultIdle flag back to true. The edit cart lives in the shared SessionState
 * set and holds at most five videos. Downloads read their purpose from pendingAction and
 * pendingVideo. Push data is copied from the launching intent into SessionState and consumed by
 * processPendingFcm, which then clears it.
 */
package tech.selrodor.videoediting.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rd.downfile.utils.DownLoadUtils;
import com.rd.lib.utils.CoreUtils;
import com.rd.lib.utils.FileUtils;
import com.rd.lib.utils.ThreadPoolUtils;
import com.rd.vecore.VirtualVideo;
import com.rd.vecore.exception.InvalidArgumentException;
import com.rd.vecore.models.MediaObject;
import com.rd.vecore.models.MediaType;
import com.rd.vecore.models.Scene;
import com.rd.vecore.models.VideoConfig;
import com.rd.vecore.models.Watermark;
import com.rd.veuisdk.SdkEntry;
import com.rd.veuisdk.duet.mix.ModeInfo;
import com.rd.veuisdk.duet.utils.Utils;
import com.rd.veuisdk.manager.EditObject;
import com.rd.veuisdk.manager.ExportConfiguration;
import com.rd.veuisdk.manager.TextWatermarkBuilder;
import com.rd.veuisdk.model.AudioMusicInfo;

import app.cache.AnalyticsTracker;
import app.cache.LoginChecker;
import app.cache.SessionState;
import app.event.model.BaseEvent;
import app.event.model.OpenProfileEvent;
import app.event.model.VideoListEvent;
import app.network.api.ApiClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.network.request.FcmStatusAckRequest;
import tech.selrodor.videoediting.network.request.FollowRequest;
import tech.selrodor.videoediting.network.request.HomeVideoRequest;
import tech.selrodor.videoediting.network.request.ReportVideoRequest;
import tech.selrodor.videoediting.network.request.ShareLinkRequest;
import tech.selrodor.videoediting.network.request.VideoOperationRequest;
import tech.selrodor.videoediting.network.response.FcmResponse;
import tech.selrodor.videoediting.network.response.HomeVideoResponse;
import tech.selrodor.videoediting.rdSdk.OsdTextBuilder;
import tech.selrodor.videoediting.ui.adapter.VideoListAdapter;
import tech.selrodor.videoediting.ui.audio.VideosFromAudioActivity;
import tech.selrodor.videoediting.ui.hashtag.HashTagGridActivity;
import tech.selrodor.videoediting.ui.home.BottomSheetEditCartDownloader;
import tech.selrodor.videoediting.ui.home.BottomSheetShareItems;
import tech.selrodor.videoediting.ui.home.CommentsBottomSheetFragment;
import tech.selrodor.videoediting.ui.home.VideoControlActivity;
import tech.selrodor.videoediting.ui.model.ListItemApp;
import tech.selrodor.videoediting.ui.model.ListItemHomeVideo;
import tech.selrodor.videoediting.ui.model.ListItemVideo;
import tech.selrodor.videoediting.ui.model.ListItemVideoThumbPayload;
import tech.selrodor.videoediting.ui.notification.NotificationActivity;
import tech.selrodor.videoediting.ui.profile.ProfileActivity;
import tech.selrodor.videoediting.ui.promo.PromotionsActivity;
import tech.selrodor.videoediting.ui.search.SearchActivity;
import tech.selrodor.videoediting.ui.upload.UploadActivity;
import tech.selrodor.videoediting.ui.videoListing.VideoPagerAdapter;
import tech.selrodor.videoediting.utils.ColorUtils;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.ListItemMapper;
import tech.selrodor.videoediting.utils.MessageUtils;
import tech.selrodor.videoediting.utils.NetworkUtils;
import tech.selrodor.videoediting.utils.StringUtils;
import tech.selrodor.videoediting.widget.CustomSwipeToRefresh;
import tech.selrodor.videoediting.widget.VerticalViewPager;

/**
 * Implements the listener interfaces of the feed adapter, comments sheet, edit-cart sheet, share
 * sheet and pager, so every item action arrives here as a callback. config, watermarkPath,
 * presenter, activeDialog, shareVideo and the SDK init helpers are not declared in this class and
 * come from VideoControlActivity.
 */
public class HomeActivity extends VideoControlActivity implements VideoListAdapter.VideoActionListener,
        CommentsBottomSheetFragment.CommentActionListener, BottomSheetEditCartDownloader.EditCartListener,
        BottomSheetShareItems.ShareItemListener, VideoPagerAdapter.PagerActionListener {


    /**
     * Request code for the storage permission asked from onNewVideoClicked;
     * onRequestPermissionsResult reacts to this code and no other.
     */
    private static final int PERMISSIONS_REQUEST_STORAGE = 2;
    /**
     * Request codes for the SDK screens; registerResultHandlers maps each one to the handler that
     * continues the flow when that screen returns.
     */
    private static final int ACTIVITY_REQUEST_CODE_RECORD = 111;
    private static final int ACTIVITY_REQUEST_CODE_GALLERY = 101;
    private static final int ACTIVITY_REQUEST_CODE_EDIT_GALLERY = 102;
    private static final int ACTIVITY_REQUEST_CODE_TRIM_EDIT = 104;
    private static final int ACTIVITY_REQUEST_CODE_MULTI_GALLERY = 103;
    private static final int ACTIVITY_REQUEST_CODE_UPLOAD_EDITED = 105;

    /**
     * Public and static, so one value is shared by every instance. onActivityResult sets it to
     * false while a result is handled, and the cancel, failure and share branches set it back to
     * true.
     */
    public static boolean isResultIdle = true;

    /**
     * True between onResume and onPause; static like isResultIdle.
     */
    public static boolean isResumed;

    /**
     * Set by the first back press at task root and cleared 2 seconds later; a second press inside
     * that window exits.
     */
    private boolean isExitPending;

    @BindView(R.id.video_listing_pager)
    VerticalViewPager mViewPager;

    @BindView(R.id.btn_new_video)
    ImageView mBtnNewVideo;

    @BindView(R.id.text_header)
    TextView mTextHeader;

    @BindView(R.id.btn_back)
    ImageView mBackImage;

    @BindView(R.id.edit_cart_container)
    FrameLayout mEditContainer;

    @BindView(R.id.text_edit_cart_counter)
    TextView mEditCartCounter;

    @BindView(R.id.layout_capture_container)
    LinearLayout mCaptureContainer;

    @BindView(R.id.edit_ready_container)
    LinearLayout mEditReadyContainer;

    @BindView(R.id.bottom_bar)
    LinearLayout mBottomBar;

    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeToRefresh mSwipeRefresh;

    @BindView(R.id.container_upload_done)
    ConstraintLayout mSuccessContainer;

    @BindView(R.id.text_status)
    TextView mTextStatus;

    @BindView(R.id.image_upload_close)
    ImageView mUploadCloseImage;

    @BindView(R.id.button_play)
    ImageView mPlayBtn;

    @BindView(R.id.layout_volume_panel)
    FrameLayout mVolumePanel;

    @BindView(R.id.progress_volume)
    ProgressBar mVolumeProgress;

    /**
     * Obtained in registerPassMessageReceiver; dispatchKeyEvent and adjustVolume read it, so that
     * call has to happen in onCreate before any volume key arrives.
     */
    private AudioManager audioManager;

    /**
     * Feed shown by the pager: replaced on refresh, appended to when more pages arrive, and
     * possibly preset from the video_list extra in onCreate.
     */
    private ArrayList<ListItemVideo> videoList;

    VideoPagerAdapter pagerAdapter;

    ModeInfo modeInfo;

    /**
     * Start page from the current_position extra. onResume uses it to restore the pager on special
     * launches, and handleProfileReturn uses it to pick the video whose comments it opens.
     */
    int currentPosition;

    /**
     * Index of the video acted on by startDuet, removeCurrentVideo and the cancel button of the
     * edit-ready panel.
     */
    int selectedIndex;

    /**
     * App chosen in the share sheet, kept for the share step that follows the tap.
     */
    ListItemApp shareTarget;

    /**
     * Kept so a later album click can show the same sheet again while SessionState reports the
     * cart as ready.
     */
    private BottomSheetEditCartDownloader editCartSheet;

    private Animation zoomInAnim;

    private Animation zoomOutAnim;

    /**
     * Posts hideVolumeRunnable; created in onCreate, so it runs on the main thread.
     */
    private Handler volumeHandler;

    /**
     * Video whose download or share link is in progress; fetchShareLink builds its request from
     * this field.
     */
    private ListItemVideo pendingVideo;

    boolean isAwaitingStart = true;

    /**
     * Written before a download starts, 1 by onWhatsAppClicked and 2 by onDownloadClicked, and
     * read by onVideoDownloaded when the file is ready.
     */
    private int pendingAction = 0;

    /**
     * Registered for the passMessage action in registerPassMessageReceiver and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver passMessageReceiver = new UploadStatusReceiver(this);

    /**
     * Hides the volume panel. adjustVolume cancels and reposts it on every key, so the panel stays
     * up while keys keep arriving and disappears 3 seconds after the last one.
     */
    private Runnable hideVolumeRunnable = new HideVolumePanelTask(this);

    /**
     * Continues after the upload-edited request code: on success the edited file, its audio info
     * and the optional duet user id are forwarded to UploadActivity. When video_path is absent
     * nothing is started; a non-OK result frees isResultIdle.
     */
    private ActivityResultHandler uploadResultHandler = (context, resultCode, intent) -> {
        if (resultCode == Activity.RESULT_OK) {

            String duetUserId = null;

            AudioMusicInfo audioMusicInfo = intent.getParcelableExtra("edit_audio_info");
            String editedVideoPath = intent.getStringExtra("video_path");

            // duetUserId stays null unless the extra is present, and is then forwarded unchanged.
            if (intent.hasExtra("duet_user_id"))
                duetUserId = intent.getStringExtra("duet_user_id");

            if (editedVideoPath != null) {
                Intent uploadIntent = new Intent(HomeActivity.this, UploadActivity.class);
                uploadIntent.putExtra("file_path", editedVideoPath);
                uploadIntent.putExtra("audio_info", audioMusicInfo);
                uploadIntent.putExtra("duet_user_id", duetUserId);
                startActivity(uploadIntent);
            }
        } else {
            isResultIdle = true;
        }
    };

    /**
     * Continues after the trim screen. The trimmed range and crop rectangle are packed into an
     * EditObject and the editor opens with the edit request code, so its result reaches
     * editResultHandler.
     */
    private ActivityResultHandler trimResultHandler = (context, resultCode, data) -> {
        if (resultCode == Activity.RESULT_OK) {
            String mediaPath = data.getStringExtra("trim_media_path");
            initSdk();
            try {
                float trimStart = data.getFloatExtra("trim_start_time", 0);
                float trimEnd = data.getFloatExtra("trim_end_time", 0);
                Rect rect = data.getParcelableExtra("trim_crop_rect");
                // The crop arrives as an integer Rect, while EditObject takes a float RectF, so it
                // is converted here.
                RectF cropRect = new RectF(rect);
                EditObject editObject = new EditObject(mediaPath);
                editObject.setStartTime(trimStart);
                editObject.setEndTime(trimEnd);
                editObject.setObjectPath(mediaPath);
                editObject.setCropRect(cropRect);
                SdkEntry.editMedia(context, editObject, ACTIVITY_REQUEST_CODE_EDIT_GALLERY);
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
                // The flow ends here, so the busy flag is freed before the error toast.
                isResultIdle = true;
                MessageUtils.showToast(HomeActivity.this, getString(R.string.something_not_right));
            }
        } else {
            isResultIdle = true;
        }
    };

    /**
     * Handles the album opened by openGalleryForSelection; the picked paths go through
     * processSelectedMedia, which chooses between the editor and trim by media type and
     * orientation.
     */
    private ActivityResultHandler albumResultHandler = (context, resultCode, data) -> {
        if (resultCode == Activity.RESULT_OK) {
            AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_new_video),
                    getString(R.string.event_video_selected_from_gallery_home_screen),
                    null);
            ArrayList<String> currentClipList = data.getStringArrayListExtra("album_result");
            processSelectedMedia(currentClipList);
        } else {
            isResultIdle = true;
        }
    };

    /**
     * Handles the album opened from the camera. Result code 11 and a cancel both reopen the camera
     * with the record request code, so leaving the album returns to recording; OK sends the pick
     * to launchEditor; any other code ends the flow.
     */
    private ActivityResultHandler galleryResultHandler = (context, resultCode, data) -> {
        if (resultCode == 11) {
            AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_new_video),
                    getString(R.string.event_back_to_camera_from_gallery),
                    null);
            initCameraSdk(false);
            SdkEntry.record(context, ACTIVITY_REQUEST_CODE_RECORD);
        } else if (resultCode == Activity.RESULT_OK) {
            AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_new_video),
                    getString(R.string.event_video_selected_from_gallery),
                    null);
            ArrayList<String> clipList = data.getStringArrayListExtra("album_result");

            // Null paths make launchEditor skip its editMode checks, so a gallery pick always
            // opens the editor on the list.
            launchEditor(context, clipList, null, null);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            initCameraSdk(false);
            SdkEntry.record(context, ACTIVITY_REQUEST_CODE_RECORD);
        } else {
            isResultIdle = true;
        }
    };

    /**
     * Last step of the new-video flows: the editor's output path and audio info go to
     * UploadActivity. A null intent is treated like a cancel and logs the cancel event.
     */
    private ActivityResultHandler editResultHandler = (context, resultCode, data) -> {
        if (resultCode == Activity.RESULT_OK && data != null) {
            AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_new_video),
                    getString(R.string.event_edit_video_success),
                    null);
            String editedPath = data.getStringExtra("edit_result");
            AudioMusicInfo audioMusicInfo = data.getParcelableExtra("edit_audio_info");
            Intent intent = new Intent(HomeActivity.this, UploadActivity.class);
            intent.putExtra("file_path", editedPath);
            intent.putExtra("audio_info", audioMusicInfo);
            startActivity(intent);
        } else {
            isResultIdle = true;
            AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_new_video),
                    getString(R.string.event_edit_video_canceled),
                    null);
        }
    };

    /**
     * Handles the camera. Result code 10 opens the album under the gallery request code, so
     * galleryResultHandler takes over; OK hands the captured files to launchEditor; any other code
     * is logged as a cancelled recording.
     */
    private ActivityResultHandler recordResultHandler = (context, resultCode, data) -> {
        if (resultCode == 10) {
            AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_new_video),
                    getString(R.string.event_choose_from_gallery),
                    null);
            initSingleMediaSdk();
            SdkEntry.openAlbum(HomeActivity.this, 1, ACTIVITY_REQUEST_CODE_GALLERY);
        } else if (resultCode == Activity.RESULT_OK) {
            AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_new_video),
                    getString(R.string.event_camera_captured),
                    null);
            // Only the paths that are present are added. launchEditor uses whichever is
            // present to decide between the picker and the editor.
            ArrayList<String> clipList = new ArrayList<>();
            String videoPath = data.getStringExtra("intent_key_video_path");
            String picturePath = data.getStringExtra("intent_key_picture_path");
            if (videoPath != null)
                clipList.add(videoPath);
            if (picturePath != null)
                clipList.add(picturePath);

            // Both paths are passed along with the list so launchEditor can choose the SDK media
            // picker when config.editMode matches what was captured.
            launchEditor(context, clipList, videoPath, picturePath);
        } else {
            AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_new_video),
                    getString(R.string.event_canceled_video_recording),
                    null);
            isResultIdle = true;
        }
    };

    /**
     * Exporter of the render in progress; releaseExport frees it and clears the field.
     */
    private VirtualVideo exportVideo;

    /**
     * Request code used when the trim screen is launched, so its result returns to
     * trimResultHandler.
     */
    private final int trimRequestCode = ACTIVITY_REQUEST_CODE_TRIM_EDIT;

    /**
     * Request code used for every editor launch, so every editor result reaches editResultHandler.
     */
    private final int editRequestCode = ACTIVITY_REQUEST_CODE_EDIT_GALLERY;

    /**
     * Request code to handler map. registerResultHandler creates it on first use and onDestroy
     * sets it to null, after which onActivityResult ignores every result.
     */
    private SparseArray<ActivityResultHandler> resultHandlers;

    private BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Results with request code 64207 get only the superclass handling above and skip the
        // handler lookup.
        if (requestCode != 64207) {
            // Dispatches the result to the handler registered for this request code
            if (resultHandlers != null) {
                // Marked busy before dispatch; the handlers' cancel and failure branches set it
                // back to true.
                isResultIdle = false;
                ActivityResultHandler resultHandler = resultHandlers.get(requestCode);
                // A request code with no registered handler is passed over with no further action.
                if (resultHandler != null)
                    resultHandler.handleResult(this, resultCode, intent);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestCameraPermissions() {
        if (CoreUtils.hasM()) {
            int hasCameraPerm = checkSelfPermission(Manifest.permission.CAMERA);
            int hasRecordAudio = checkSelfPermission(Manifest.permission.RECORD_AUDIO);
            if ((hasCameraPerm != PackageManager.PERMISSION_GRANTED)
                    || (hasRecordAudio != PackageManager.PERMISSION_GRANTED)) {
                requestPermissions(new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO}, 3);
                return;
            }
        }
    }

    /**
     * Runs only while the SDK is not initialised. When permission is already granted,
     * onPermissionGranted is called at once. Request code 3 does not match
     * PERMISSIONS_REQUEST_STORAGE.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestStoragePermission() {
        if (CoreUtils.hasM() && !SdkEntry.isInitialized()) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
            } else {
                onPermissionGranted();
            }
        }
    }

    /**
     * Asks the server for configuration when online and lets UpdateCheckCallback act on the reply;
     * offline, only the no-network dialog is shown.
     */
    private void checkAppVersion() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            ApiClient.getInstance().fetchConfiguration(new UpdateCheckCallback(this));
        } else {
            DialogUtils.showNoNetworkDialog(this);
        }
    }

    /**
     * The two update prompts differ only in the flag passed to the confirm dialog, true here and
     * false for the optional one, and in their listener: ActivityRefreshListener here,
     * HomeDialogCloseListener there.
     */
    final void showMandatoryUpdate(String message) {
        DialogUtils.showConfirmDialog(this, getString(R.string.update_available), message, true,
                new ActivityRefreshListener(this));
    }

    final void showOptionalUpdate(String message) {
        DialogUtils.showConfirmDialog(this, getString(R.string.update_available), message, false,
                new HomeDialogCloseListener(this));
    }

    /**
     * Empties the shared cart set and hides the counter. setVideoList calls it on every refresh,
     * which is why confirmReload asks first when the cart has items.
     */
    private void clearEditCart() {
        SessionState.getInstance().getSelectedVideos().clear();
        mEditCartCounter.setVisibility(View.GONE);
    }

    /**
     * Once this runs, onActivityResult finds no map and ignores every result.
     */
    private void releaseResultHandlers() {
        if (resultHandlers != null) {
            resultHandlers = null;
        }
    }

    /**
     * Downloads the video at selectedIndex with DownLoadUtils, using the hash code of its title as
     * the download id and the title plus .mp4 as the name, and passes that video to
     * DuetDownloadListener. Offline, only the no-network dialog is shown.
     */
    private void startDuet() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_video_showcase),
                    getString(R.string.duet_clicked),
                    null);

            ListItemVideo video = videoList.get(selectedIndex);
            DownLoadUtils downLoadUtils = new DownLoadUtils(this, video.getTitle().hashCode(), video.getTitle(), ".mp4");
            downLoadUtils.setMethod(false);
            DialogUtils.showLoader(this, getString(R.string.downloading_song));
            downLoadUtils.DownFile(new DuetDownloadListener(this, video));
        } else {
            DialogUtils.showNoNetworkDialog(this);
        }
    }

    /**
     * Normal feed mode: pull-to-refresh is allowed and the back arrow hidden. showBackNavigation
     * does the opposite for special launches.
     */
    private void showMainContent() {
        mSwipeRefresh.setEnabled(true);
        mBackImage.setVisibility(View.GONE);
    }

    /**
     * Copies the cart into a list in the order the videos were added, since LinkedHashSet keeps
     * insertion order.
     */
    private ArrayList<ListItemVideo> getEditCartVideos() {
        LinkedHashSet<ListItemVideo> selectedVideosSet = SessionState.getInstance().getSelectedVideos();
        return new ArrayList<>(selectedVideosSet);
    }

    /**
     * Location of the fixed-name export that exportEditedVideo writes for any action other than a
     * save; onCreate deletes it so a file from an earlier run does not linger.
     */
    private String getTempVideoPath() {
        return ColorUtils.getStorageDir() + "/videos/" + "/video_1.mp4";
    }

    /**
     * Handles media shared into the app, taken from the intent data or, when that is null, from
     * the EXTRA_STREAM extra. Below API 26 the URI is resolved straight to a file path; from 26
     * on, the content is copied into the cache directory on a worker thread and the copy is used.
     */
    private void handleIncomingIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri videoUri = intent.getData();
            try {
                if (videoUri == null && intent.getExtras() != null) {
                    videoUri = intent.getExtras().getParcelable(Intent.EXTRA_STREAM);
                }

                if (videoUri != null) {
                    initSdk();

                    String path = null;

                    if (Build.VERSION.SDK_INT < 26) {
                        path = Utils.getAbsolutePath(HomeActivity.this, videoUri);
                        if (!TextUtils.isEmpty(path)) {
                            ArrayList<String> currentClipList = new ArrayList<>();
                            currentClipList.add(path);
                            processSelectedMedia(currentClipList);
                        }
                    } else {
                        // Only the last segment of the URI path is kept as the name of the cache
                        // copy.
                        File f = new File(videoUri.getPath());
                        String fileName = f.getName();
                        final File file = new File(getCacheDir().getAbsolutePath() + "/" + fileName);
                        // Canonical check that the target really lies under the cache directory;
                        // if it does not, the method returns without copying and without a
                        // message.
                        if (!isInsideDir(getCacheDir(), file)) {
                            return;
                        }
                        // Opened on the UI thread, so a FileNotFoundException reaches the catch
                        // below and shows the error toast; the stream is read on the worker.
                        InputStream inputStream = getContentResolver().openInputStream(videoUri);
                        DialogUtils.showLoader((AppCompatActivity) HomeActivity.this, null);

                        ThreadPoolUtils.execute(() -> {
                            // copyStreamToFile deletes the output file when the copy fails, so
                            // only a complete copy is passed on.
                            copyStreamToFile(inputStream, file);
                            // Back on the UI thread before the dialog is dismissed or an SDK
                            // screen is started.
                            runOnUiThread(() -> {
                                DialogUtils.dismissProgressDialog();
                                if (file.exists()) {
                                    ArrayList<String> pickedVideo = new ArrayList<>();
                                    pickedVideo.add(file.getAbsolutePath());
                                    processSelectedMedia(pickedVideo);
                                } else {
                                    MessageUtils.showToast(HomeActivity.this, getString(R.string.something_not_right));
                                }
                            });
                        });

                    }
                }
            } catch (FileNotFoundException e) {
                MessageUtils.showToast(this, getString(R.string.something_not_right));
            }
        }
    }

    /**
     * A video_id extra takes precedence over web_url: the video is fetched and shown, and the URL
     * opens only when no id is present.
     */
    final void handleDeepLink() {
        String videoId = getIntent().getStringExtra("video_id");
        String url = getIntent().getStringExtra("web_url");

        showMainContent();

        if (!StringUtils.isEmpty(videoId))
            handleVideoOperation(videoId);
        else if (!StringUtils.isEmpty(url))
            openPromotion(url);
    }

    /**
     * The acknowledgement has to run first: it reads the notification id from SessionState, and
     * processPendingFcm clears that response at its end.
     */
    final void handlePendingNotification() {
        if (SessionState.getInstance().getFcmResponse() != null) {
            acknowledgeFcmStatus();
            processPendingFcm();
        }
    }

    /**
     * A type 1 notification relayed back from the profile screen opens the comments of the video
     * at currentPosition, provided that index is inside the list and the entry is not null.
     */
    private void handleProfileReturn() {
        if (getIntent() != null) {
            FcmResponse fcmResponse = getIntent().getParcelableExtra("fcm_data_from_profile");

            if (fcmResponse != null && fcmResponse.getType() == 1) {
                if (videoList.size() > currentPosition &&
                        videoList.get(currentPosition) != null) {
                    showComments(videoList.get(currentPosition));
                }
            }
        }
    }

    private void showBackNavigation() {
        mSwipeRefresh.setEnabled(false);
        mBackImage.setVisibility(View.VISIBLE);
    }

    /**
     * Routes the stored push by type. Types 1 and 2 open the notification profile only when logged
     * in; 5, 6, 7 and 11 open it or fall back to login; 3 and 8 fetch the video; 9 and 10 open a
     * profile or hashtag when the needed field is not empty; 12 opens the promotion URL; 4 and 13
     * open the notification list. Other types do nothing.
     */
    private void processPendingFcm() {
        FcmResponse pendingFcm = SessionState.getInstance().getFcmResponse();
        int notificationType = pendingFcm.getType();
        switch (notificationType) {
            case 1:
            case 2:
                if (isLoggedIn()) {
                    openNotificationProfile(pendingFcm);
                    resetTransientState();
                }
                break;
            case 3:
                handleVideoOperation(pendingFcm.getVideoId());
                break;
            case 4:
                openNotifications("push_notification");
                break;
            case 5:
            case 7:
            case 6:
            case 11:
                if (LoginChecker.getInstance().isLoggedIn()) {
                    openNotificationProfile(pendingFcm);
                } else {
                    openLogin("push_notification");
                }
                break;
            case 8:
                handleVideoOperation(pendingFcm.getVideoId());
                break;
            case 9:
                if (!StringUtils.isEmpty(pendingFcm.getUserID()))
                    openProfile(pendingFcm.getUserID());
                break;
            case 10:
                if (!StringUtils.isEmpty(pendingFcm.getHashtag()))
                    openHashtag(pendingFcm.getHashtag(), pendingFcm.getImage());
                break;
            case 12:
                openPromotion(pendingFcm.getUrl());
                break;
            case 13:
                openNotifications("push_notification");
                break;
        }

        // Cleared after every type, including unknown ones and logged-out skips, so the same
        // response is not routed again.
        SessionState.getInstance().setFcmResponse(null);
    }

    /**
     * A pull reloads through confirmReload, which may ask first when the edit cart has items;
     * loadHomeFeed stops the spinner itself when offline.
     */
    private void setupSwipeRefresh() {
        mSwipeRefresh.setColorSchemeResources(R.color.colorAccent);
        mSwipeRefresh.setOnRefreshListener(() -> {
            mSwipeRefresh.setRefreshing(true);
            logSwipeRefresh();
            confirmReload(false);
        });
    }

    final void hidePlayButton() {
        mPlayBtn.setVisibility(View.GONE);
    }

    /**
     * Loaded once in onCreate. onFollowStateChanged starts zoomOutAnim on pause and zoomInAnim on
     * play, and the listeners attached here receive those animations' callbacks.
     */
    private void loadZoomAnimations() {
        zoomOutAnim = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
        zoomOutAnim.setAnimationListener(new PlayButtonAnimationListener(this));

        zoomInAnim = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        zoomInAnim.setAnimationListener(new HomeAnimationEndListener(this));
    }

    /**
     * A launch_type of 2 marks a feed opened with a preset list: the back arrow is shown and
     * refresh disabled, a home click scrolls to the top instead of reloading, and onResume
     * restores the start position.
     */
    private boolean isSpecialLaunch() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        return getIntent().getIntExtra("launch_type", 0) == 2;
    }

    /**
     * Tries the store app through the market scheme first and falls back to the web store page
     * when no activity handles that scheme.
     */
    final void openPlayStore() {
        final String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Opens the album with the multi-gallery request code, so the result goes to
     * albumResultHandler.
     */
    private void openGalleryForSelection() {
        resetTransientState();
        initSdk();
        initSingleMediaSdk();
        SdkEntry.openAlbum(this, 0, ACTIVITY_REQUEST_CODE_MULTI_GALLERY);
    }

    /**
     * Must be in place before any SDK screen returns, so onCreate calls it before
     * handleIncomingIntent can start one.
     */
    private void registerResultHandlers() {

        registerResultHandler(ACTIVITY_REQUEST_CODE_RECORD, recordResultHandler);
        registerResultHandler(ACTIVITY_REQUEST_CODE_GALLERY, galleryResultHandler);
        registerResultHandler(ACTIVITY_REQUEST_CODE_MULTI_GALLERY, albumResultHandler);
        registerResultHandler(ACTIVITY_REQUEST_CODE_EDIT_GALLERY, editResultHandler);
        registerResultHandler(ACTIVITY_REQUEST_CODE_TRIM_EDIT, trimResultHandler);
        registerResultHandler(ACTIVITY_REQUEST_CODE_UPLOAD_EDITED, uploadResultHandler);
    }

    /**
     * Registered with the local broadcast manager only, for the DOWNLOAD_COMPLETED_BROADCAST
     * action; onDestroy unregisters it.
     */
    private void registerDownloadReceiver() {
        IntentFilter downloadFilter = new IntentFilter();
        downloadFilter.addAction("DOWNLOAD_COMPLETED_BROADCAST");
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, downloadFilter);
    }

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature and fullscreen flag are applied before setContentView, since the
        // platform requires window features to be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        pagerAdapter = new VideoPagerAdapter(getSupportFragmentManager(), this);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(2);

        // Starts empty, so onResume loads the feed unless the video_list extra supplies one.
        videoList = new ArrayList<>();


        // Storage is asked for before the temp file is deleted, and deleteFileIfExists deletes on
        // API 23 and above only when that permission is already held.
        requestStoragePermission();
        deleteFileIfExists(getTempVideoPath());
        showMainContent();

        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        if (intent.hasExtra("source"))
            bundle.putString("source", getIntent().getStringExtra("source"));

        logEvent("HomeScreen", bundle);

        if (getIntent() != null) {
            // Copies any push payload into SessionState for later handling by
            // handlePendingNotification.
            readFcmFromIntent();

            if (isSpecialLaunch())
                showBackNavigation();

            // A preset feed replaces the empty list, so onResume skips the network load.
            if (getIntent().getParcelableArrayListExtra("video_list") != null) {
                videoList = getIntent().getParcelableArrayListExtra("video_list");
            }
            currentPosition = getIntent().getIntExtra("current_position", 0);
        }

        // The screen stays on by default; onFollowStateChanged clears the flag when a video is
        // paused.
        setKeepScreenOn(true);

        loadZoomAnimations();

        registerResultHandlers();

        setupSwipeRefresh();

        volumeHandler = new Handler();

        // Also fetches the AudioManager that the volume keys depend on.
        registerPassMessageReceiver();

        registerDownloadReceiver();

        // Shared media is handled only after the result handlers are registered, since it can
        // start the trim or edit screens whose results need them.
        handleIncomingIntent();
        checkAppVersion();
    }

    /**
     * With an empty cart the album opens. Otherwise the edit-cart sheet is shown, reusing the
     * previous sheet when SessionState says the cart is ready and building a new one from the
     * current cart when it is not.
     */
    public void onCreateVideoFromAlbumClicked() {
        resetTransientState();
        Bundle bundle = new Bundle();
        int size = SessionState.getInstance().getSelectedVideos().size();
        bundle.putString("size", String.valueOf(size));
        if (size > 0) {
            if (SessionState.getInstance().isReady() && editCartSheet != null) {
                editCartSheet.show(getSupportFragmentManager(), editCartSheet.getTag());
                return;
            }

            logEvent("HomeScreenClickGalleryWhenCartIsNotEmpty", bundle);
            editCartSheet = BottomSheetEditCartDownloader.newInstance(getEditCartVideos());
            editCartSheet.setListener(this);
            editCartSheet.show(getSupportFragmentManager(), editCartSheet.getTag());
        } else {
            logEvent("HomeScreenClickGalleryWhenCartIsEmpty", bundle);
            openGalleryForSelection();
        }
    }

    /**
     * Unregisters both receivers registered in onCreate and drops the result handlers before the
     * superclass teardown.
     */
    @Override
    protected void onDestroy() {
        resetTransientState();
        LocalBroadcastManager.getInstance(HomeActivity.this).unregisterReceiver(passMessageReceiver);
        LocalBroadcastManager.getInstance(HomeActivity.this).unregisterReceiver(downloadReceiver);
        releaseResultHandlers();
        super.onDestroy();
    }

    /**
     * On a special launch this only scrolls back to the first page; otherwise the feed reloads
     * through confirmReload with a loader.
     */
    public void onHomeClicked() {
        resetTransientState();
        logEvent("HomeButtonRefreshVideoClick", new Bundle());
        if (isSpecialLaunch())
            mViewPager.setCurrentItem(0);
        else
            confirmReload(true);
    }

    /**
     * Logged-in users go to their own profile with source home_account_click; otherwise the login
     * screen opens.
     */
    public void onLogoutClicked() {
        resetTransientState();
        if (LoginChecker.getInstance().isLoggedIn()) {
            Intent intent = new Intent(HomeActivity.this, ProfileActivity.class);
            intent.putExtra("source", "home_account_click");
            startActivity(intent);
        } else {
            logEvent("HomeScreenOwnProfileClick", new Bundle());
            openLogin("logout_click");
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * The new intent replaces the old one so later getIntent calls, such as in handleDeepLink and
     * isSpecialLaunch, see it; only its push payload is read here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readFcmFromIntent();
    }

    /**
     * On API 23 and above recording needs storage permission. If it is missing it is requested
     * with PERMISSIONS_REQUEST_STORAGE and recording starts from onRequestPermissionsResult; if it
     * is granted but the SDK is not initialised, an error dialog appears instead.
     */
    public void onNewVideoClicked() {
        logEvent("HomeScreenCameraRecordingClick", new Bundle());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_STORAGE);
            } else {
                if (SdkEntry.isInitialized()) {
                    startCameraRecording();
                } else {
                    DialogUtils.showDialog(this,
                            getString(R.string.error),
                            getString(R.string.something_not_right),
                            null);
                }
            }
        } else {
            startCameraRecording();
        }
        resetTransientState();
    }

    public void onNotificationClicked() {
        resetTransientState();
        logEvent("HomeScreenNotificationClick", new Bundle());
        openNotifications("home_notification_click");
    }

    /**
     * Leaving the screen frees the result flag and clears isResumed.
     */
    @Override
    protected void onPause() {
        resetTransientState();
        isResumed = false;
        isResultIdle = true;
        super.onPause();
    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only storage requests from onNewVideoClicked are handled. A grant initialises the SDK
        // through the application when needed and starts recording 3000 ms later; a denial logs
        // whether the system would still show a rationale, and a permanent denial also shows why
        // the permission is needed.
        if (requestCode == PERMISSIONS_REQUEST_STORAGE) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted();
                    logStoragePermission("granted");
                    if (!SdkEntry.isInitialized()) {
                        ((VideoEditApp) getApplication()).initSdk();
                    }

                    final HomeActivity homeActivity = this;

                    new Handler().postDelayed(homeActivity::startCameraRecording, 3000);

                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    logStoragePermission("denined");
                } else {
                    logStoragePermission("denied_permenantly");
                    DialogUtils.showDialog(this,
                            getString(R.string.permission_required),
                            getString(R.string.storage_permission_description),
                            null);
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

        isResumed = true;

        hidePlayButton();
        mTextHeader.setVisibility(View.GONE);

        updateEditCartCounter();

        // A null or empty list means nothing was preset, so the feed is fetched with a loader as a
        // refresh.
        if ((videoList == null || videoList.size() == 0)) {
            loadHomeFeed(true, true);
        } else {
            handleProfileReturn();

            if (isSpecialLaunch()) {
                if (videoList.size() > currentPosition) {
                    // A non-positive currentPosition falls back to selectedIndex; for example
                    // currentPosition 0 and selectedIndex 3 show page 3.
                    int position = currentPosition <= 0 ? selectedIndex : currentPosition;
                    // Re-set as a refresh without auto-play, which also clears the edit cart and
                    // installs a fresh page listener.
                    setVideoList(true, videoList, false);
                    mViewPager.setCurrentItem(position);
                }
            }
        }

        // Closes any loader left open from before the activity paused.
        DialogUtils.dismissProgressDialog();
    }

    public void onSearchClicked() {
        resetTransientState();
        logEvent("HomeScreenSearchOptionClick", new Bundle());
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("source", "home_screen");
        startActivity(intent);
    }

    @Override
    protected void onStop() {
        resetTransientState();
        super.onStop();
    }

    private void openNotifications(String source) {
        resetTransientState();
        Intent intent = new Intent(this, NotificationActivity.class);
        intent.putExtra("source", source);
        startActivity(intent);
    }

    /**
     * Compares the stored last-promo day with today by year and day of year, then stores today.
     * When the stored value parses, only the first call on a given day returns true and later
     * calls that day return false. An empty stored value counts as a new day; an unparsable one
     * returns true without storing today.
     */
    private boolean isFirstLaunchToday() {
        String lastCalledDate = VideoEditApp.getAppUtils().getLastPromoVideoDay();
        // Both strings go through the same day-only pattern, so the time of day never affects the
        // comparison.
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd", Locale.getDefault());

        String todayString = format.format(new Date());

        boolean isDifferentDay = true;

        if (StringUtils.isNotEmpty(lastCalledDate)) {
            try {
                Date now = format.parse(lastCalledDate);
                Date today = format.parse(todayString);
                Calendar calender = Calendar.getInstance();
                Calendar todayCal = Calendar.getInstance();
                calender.setTime(now);
                todayCal.setTime(today);
                if (calender.get(Calendar.DAY_OF_YEAR) == todayCal.get(Calendar.DAY_OF_YEAR) &&
                        calender.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR)) {
                    isDifferentDay = false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                return true;
            }
        }

        VideoEditApp.getAppUtils().setLastPromoVideoDay(todayString);

        return isDifferentDay;
    }

    /**
     * Requests a link with source Copy and lets CopyLinkCallback handle the reply; offline, only
     * the dialog is shown.
     */
    private void copyVideoLink(ListItemVideo video) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            DialogUtils.showLoader(this, getString(R.string.loading));
            ApiClient.getInstance().createShareLink(buildCopyLinkRequest(video),
                    new CopyLinkCallback(this));
        } else {
            DialogUtils.showNoNetworkDialog(this);
        }
    }

    /**
     * Feed shares use source SocialMedia, while the copy and other-app paths use
     * buildCopyLinkRequest with source Copy. The video id has to parse as a long, or parseLong
     * throws NumberFormatException.
     */
    private ShareLinkRequest buildShareRequest(ListItemVideo video) {
        ShareLinkRequest request = new ShareLinkRequest();
        request.setPlatform("Android");
        request.setSharedUserId(VideoEditApp.getAppUtils().getUserId());
        request.setSource(getSocialSource());
        request.setVideoId(Long.parseLong(video.getVideoId()));
        return request;
    }

    /**
     * Builds the export settings: the text watermark shows the given text at size 9, white (-1 as
     * an ARGB int) with a black shadow; trailer, duration, position and the image watermark path
     * come from the inherited config and watermarkPath.
     */
    private ExportConfiguration buildExportConfig(String textWatermarkContent) {

        ExportConfiguration exportConfiguration = new ExportConfiguration.Builder()
                .setSavePath(null)
                .setVideoBitRate(4.0)
                .setVideoFrameRate(30)
                .setTrailerPath(config.trailerPath)
                .setTrailerDuration(0.0f)
                .setVideoDuration(config.videoDuration)
                .setImportVideoDuration(0.0f)
                .setWatermarkPath(watermarkPath)
                .setWatermarkShowMode(Watermark.MODE_DEFAULT)
                .enableTextWatermark(true)
                .setTextWatermarkContent(textWatermarkContent)
                .setTextWatermarkSize(9)
                .setTextWatermarkColor(-1)
                .setTextWatermarkShadowColor(Color.BLACK)
                .setWatermarkPosition(config.watermarkPosition).get();

        return exportConfiguration;
    }

    @Override
    public void onShareClicked(ListItemVideo videoDetails) {
        AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_video_showcase),
                getString(R.string.event_share_clicked),
                videoDetails.getVideoId());
        showShareSheet(videoDetails);
    }

    @Override
    public void onWhatsAppClicked(ListItemVideo videoDetails) {
        // Only when the target app's package is installed: pendingAction 1 marks the download as a
        // share to that app before shareVideo starts it; otherwise the app-not-found dialog
        // appears.
        if (isPackageInstalled("com.whatsapp")) {
            pendingAction = 1;
            pendingVideo = videoDetails;
            shareVideo(videoDetails);
        } else {
            showAppNotFound();
        }
    }

    @Override
    public void onPrivacyClicked(ListItemVideo videoDetails) {
        // The like count is used as a 0/1 flag: 1 calls unlikeVideo and sets 0, 0 calls likeVideo
        // and sets 1, and any other value is left as it is. The local value changes at once,
        // before any server reply.
        if (videoDetails.getLikeCount() == 1) {
            unlikeVideo(videoDetails.getVideoId());
            videoDetails.setLikeCount(0);
        } else if (videoDetails.getLikeCount() == 0) {
            likeVideo(videoDetails.getVideoId());
            videoDetails.setLikeCount(1);
        }
    }

    @Override
    public void onCommentClicked(ListItemVideo videoDetails) {
        Bundle bundle = new Bundle();
        bundle.putString("video_id", videoDetails.getVideoId());
        logEvent("CommentClick", bundle);
        showComments(videoDetails);
    }

    /**
     * Sends updateVideo for the id and lets MessageToastCallback handle the reply; offline, only
     * the dialog is shown.
     */
    private void unlikeVideo(String videoId) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            VideoOperationRequest request = new VideoOperationRequest();
            request.setVideoId(videoId);
            ApiClient.getInstance().updateVideo(request, new MessageToastCallback(this));
        } else {
            DialogUtils.showNoNetworkDialog(this);
        }
    }

    private void launchEditorForList(ArrayList<String> clipList) {
        launchEditor(this, clipList, null, null);
    }

    /**
     * Logs the click, shows a loader and sends the report with the spam string as its reason;
     * ReportResultCallback handles the reply.
     */
    private void reportVideo(String videoId) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            Bundle bundle = new Bundle();
            bundle.putString("video_id", videoId);
            logEvent("ReportPostClick", bundle);
            DialogUtils.showLoader(this,
                    getString(R.string.loading));
            ApiClient.getInstance().reportVideo(new ReportResultCallback(this),
                    buildReportRequest(videoId));
        } else {
            DialogUtils.showNoNetworkDialog(this);
        }
    }

    /**
     * Empty ids are ignored; otherwise the single video is fetched through sendVideoOperation and
     * the result flag is freed.
     */
    private void handleVideoOperation(String videoId) {
        if (!StringUtils.isEmpty(videoId)) {
            resetTransientState();
            sendVideoOperation(videoId);
            isResultIdle = true;
        }
    }

    /**
     * Compares canonical paths, which resolve dot segments and links. Adding the separator keeps a
     * sibling such as cache2 from matching cache, and means the directory itself does not count as
     * inside. Any IOException counts as outside.
     */
    private boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1 at end of stream. Both streams are closed in
     * finally, even when the copy throws. Errors are logged, not rethrown, and the output file is
     * deleted on failure, so the caller can tell a failed copy by the missing file.
     */
    private void copyStreamToFile(InputStream in, File outFile) {
        FileOutputStream out = null;
        try {

            out = new FileOutputStream(outFile);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }

        } catch (Exception e) {
            e.printStackTrace();
            outFile.delete();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * The reason is always the spam string, whatever item was chosen.
     */
    private ReportVideoRequest buildReportRequest(String videoId) {
        ReportVideoRequest request = new ReportVideoRequest();
        request.setReason(getString(R.string.spam));
        request.setVideoId(videoId);
        return request;
    }

    /**
     * Sends deleteVideo for the id behind a loader and lets DeleteVideoCallback handle the reply.
     */
    private void requestVideoUpdate(String videoId) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            DialogUtils.showLoader(this, getString(R.string.loading));
            ApiClient.getInstance().deleteVideo(buildVideoOperationRequest(videoId),
                    new DeleteVideoCallback(this));
        } else {
            DialogUtils.showNoNetworkDialog(this);
        }
    }

    private void logStoragePermission(String permisssionStatus) {
        Bundle bundle = new Bundle();
        bundle.putString("source", "home_screen");
        bundle.putString("status", permisssionStatus);
        logEvent("StoragePermission", bundle);
    }

    /**
     * On API 23 and above the file is deleted only when storage permission is held; below 23 it is
     * deleted directly. A missing file is ignored.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void deleteFileIfExists(String path) {
        if (CoreUtils.hasM()) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                File f = new File(path);
                if (f.exists())
                    f.delete();
            }
        } else {
            File f = new File(path);
            if (f.exists())
                f.delete();
        }
    }

    private VideoOperationRequest buildVideoOperationRequest(String videoId) {
        VideoOperationRequest request = new VideoOperationRequest();
        request.setVideoId(videoId);
        return request;
    }

    /**
     * The cart holds at most 5 videos: with 4 in it the video is added and the counter shows 5;
     * with 5 the add is refused with a snackbar. onAddToEditToggled calls this only for videos not
     * already in the set.
     */
    private void addToEditCart(ListItemVideo videoDetails) {
        LinkedHashSet<ListItemVideo> selectedVideosSet = SessionState.getInstance().getSelectedVideos();
        int size = selectedVideosSet.size();

        Bundle bundle = new Bundle();
        bundle.putString("video_id", videoDetails.getVideoId());
        bundle.putString("size", String.valueOf(size));

        if (size < 5) {
            logEvent("AddToEditCardClick", bundle);
            selectedVideosSet.add(videoDetails);
            mEditCartCounter.setVisibility(View.VISIBLE);
            mEditCartCounter.setText(String.valueOf(size + 1));
        } else {
            bundle.putString("video_id", videoDetails.getVideoId());
            bundle.putString("size", String.valueOf(size));
            logEvent("EditCartFull", bundle);
            MessageUtils.showSnackbar(findViewById(android.R.id.content),
                    getString(R.string.cart_size_limit_reached));
        }
    }

    @Override
    public void onOpenUserProfile(String userId) {
        resetTransientState();
        openProfile(userId);
    }

    /**
     * Clears the liked flag of every ListItemVideo in the feed; other item types are skipped.
     */
    public void deselectAllVideos() {
        for (ListItemHomeVideo video : videoList) {
            if (video instanceof ListItemVideo) {
                ((ListItemVideo) video).setLiked(false);
            }
        }
    }

    @Override
    public void onFollowClicked(ListItemVideo videoDetails) {
        // Needs login and network. The follow request is built from the item's url field, and
        // VideoFlagToggleCallback receives the item so it can update it.
        if (LoginChecker.getInstance().isLoggedIn()) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                Bundle bundle = new Bundle();
                bundle.putString("source", "home_screen");
                logEvent("UserFollowClick", bundle);
                FollowRequest request = new FollowRequest(videoDetails.getUrl());
                ApiClient.getInstance().followUser(request, new VideoFlagToggleCallback(this, videoDetails));
            } else {
                videoDetails.setCommentsEnabled(!videoDetails.isCommentsEnabled());
                DialogUtils.showNoNetworkDialog(this);
            }
        } else {
            resetTransientState();
            openLogin("home_screen_follow_clicked");
        }
    }

    /**
     * Sends removeVideoOperation for the id and lets ReasonToastCallback handle the reply;
     * offline, only the dialog is shown.
     */
    private void likeVideo(String videoId) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            VideoOperationRequest request = new VideoOperationRequest();
            request.setVideoId(videoId);
            ApiClient.getInstance().removeVideoOperation(request, new ReasonToastCallback(this));
        } else {
            DialogUtils.showNoNetworkDialog(this);
        }
    }

    @Override
    protected void logEvent(String eventName, Bundle params) {
        AnalyticsTracker.getInstance().logEvent(eventName, params);
    }

    @Override
    public void onAddToEditToggled(ListItemVideo videoDetails) {
        // Membership in the shared cart decides the toggle, so a video already in the cart is
        // removed rather than added twice.
        if (SessionState.getInstance().getSelectedVideos().contains(videoDetails)) {
            removeFromEditCart(videoDetails);
        } else {
            AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_video_showcase),
                    getString(R.string.event_add_to_edit_cart),
                    videoDetails.getVideoId());
            addToEditCart(videoDetails);
        }
    }

    /**
     * Renders the downloaded file into a watermarked copy with the VirtualVideo SDK. A save
     * (pendingAction 2) is named from the username and the current Date text so saves do not
     * overwrite each other; any other action reuses video_1.mp4.
     */
    private void exportEditedVideo(String mediaUrl, String username) {
        exportVideo = new VirtualVideo();
        String mediaPath = ColorUtils.getStorageDir() + "/videos/";
        if (pendingAction == 2)
            mediaPath = mediaPath + username + new Date().toString() + ".mp4";
        else
            mediaPath = mediaPath + "video_1.mp4";

        initSdk();

        ExportConfiguration exportConfiguration = buildExportConfig("@" + username);

        // A zero duration in the config means no export length is passed to the exporter.
        if (exportConfiguration.exportVideoDuration != 0.0F) {
            exportVideo.setExportDuration(exportConfiguration.exportVideoDuration);
        }

        Scene scene = VirtualVideo.createScene();

        try {
            MediaObject mediaObject = new MediaObject(mediaUrl);
            // The whole clip, from 0 to its own duration, goes into the single scene.
            mediaObject.setTimeRange(0.0F, mediaObject.getDuration());
            scene.addMedia(mediaObject);
            exportVideo.addScene(scene);
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
        }

        // The text watermark is attached only when the image watermark file exists.
        if (FileUtils.isExist(exportConfiguration.watermarkPath)) {
            TextWatermarkBuilder t = new TextWatermarkBuilder(this, exportConfiguration.watermarkPath);
            t.setWatermarkContent(exportConfiguration.textWatermarkContent);
            t.setTextSize(exportConfiguration.textWatermarkSize);
            t.setTextColor(exportConfiguration.textWatermarkColor);
            t.setShowRect(exportConfiguration.watermarkShowRectF);
            t.setTextShadowColor(exportConfiguration.textWatermarkShadowColor);
            exportVideo.setWatermark(t);
        }

        VideoConfig videoConfiguration = new VideoConfig();

        videoConfiguration.setVideoEncodingBitRate(exportConfiguration.getVideoBitratebps());
        videoConfiguration.setVideoFrameRate(exportConfiguration.exportVideoFrameRate);
        // Hardware encoding and decoding are both turned on, and the aspect ratio comes from the
        // config's largest width or height.
        videoConfiguration.enableHWEncoder(true);
        videoConfiguration.enableHWDecoder(true);
        videoConfiguration.setAspectRatio(exportConfiguration.getVideoMaxWH(), 0);

        // VideoExportListener receives both the source and the output path.
        exportVideo.export(this, mediaPath, videoConfiguration, new VideoExportListener(this, mediaUrl, mediaPath));
    }

    @Override
    public void onDownloadClicked(ListItemVideo videoDetails) {
        // A download only saves the file: pendingAction 2 makes onVideoDownloaded register it with
        // the media scanner instead of sharing it.
        pendingAction = 2;
        pendingVideo = videoDetails;
        shareVideo(videoDetails);
    }

    /**
     * A refresh clears the edit cart through setVideoList, so with items in the cart the user
     * confirms first through ConfirmActionListener; an empty cart reloads at once.
     */
    private void confirmReload(boolean showProgress) {
        if (SessionState.getInstance().getSelectedVideos().size() > 0) {
            DialogUtils.showConfirmDialog(this, getString(R.string.clear_video),
                    getString(R.string.reload_video_warning), true,
                    new ConfirmActionListener(this, showProgress));
        } else {
            loadHomeFeed(showProgress, true);
        }
    }

    /**
     * Passes the push response, which may be null, to ProfileActivity as fcm_data.
     */
    final void openNotificationProfile(FcmResponse fcmResponse) {
        Intent intent = new Intent(HomeActivity.this, ProfileActivity.class);
        intent.putExtra("fcm_data", fcmResponse);
        startActivity(intent);
    }

    private ShareLinkRequest buildCopyLinkRequest(ListItemVideo video) {
        ShareLinkRequest request = new ShareLinkRequest();
        request.setPlatform("Android");
        request.setSharedUserId(VideoEditApp.getAppUtils().getUserId());
        request.setSource("Copy");
        request.setVideoId(Long.parseLong(video.getVideoId()));
        return request;
    }

    private void openHashtag(String hashtag, String image) {
        resetTransientState();
        Intent intent = new Intent(HomeActivity.this, HashTagGridActivity.class);
        intent.putExtra("hashtag", hashtag);
        intent.putExtra("banner_image", image);
        startActivity(intent);
    }

    /**
     * Shown when cart downloads finish while the cart sheet is not visible. Each button removes
     * its own click listener when tapped, so a double tap cannot start the editor or the reset
     * twice.
     */
    private void showEditReadyDialog(ArrayList<String> currentClipList) {
        mEditReadyContainer.setVisibility(View.VISIBLE);

        TextView proceedTxt = findViewById(R.id.btn_proceed_edit);
        proceedTxt.setOnClickListener(view -> {
            view.setOnClickListener(null);
            mEditReadyContainer.setVisibility(View.GONE);
            proceedEdit(currentClipList);
        });

        TextView cancelTxt = findViewById(R.id.btn_cancel_edit);
        cancelTxt.setOnClickListener(view -> {
            view.setOnClickListener(null);
            mEditReadyContainer.setVisibility(View.GONE);
            resetTransientState();
            clearEditCart();
            deselectAllVideos();
            // Bounds check before the video at selectedIndex is touched.
            if (videoList.size() > selectedIndex) {
                if (videoList.get(selectedIndex) instanceof ListItemVideo)
                    videoList.get(selectedIndex).setFeatured(isResultIdle);
            }
        });
    }

    /**
     * Chooses the next SDK screen from config.editMode. With mode 2 and a captured video, or mode
     * 1 and a captured picture, the SDK media picker opens; every other case opens the editor on
     * clipList with the edit request code. A gallery pick passes null paths and so always reaches
     * editMedia.
     */
    private void launchEditor(Context context, ArrayList<String> clipList,
                              String videoPath, String picturePath) {
        initSdk();

        int showCategory = config.editMode;
        if (showCategory == 2) {
            if (videoPath != null) {
                SdkEntry.selectMedia(context);
                return;
            }
        } else if (showCategory == 1) {
            if (picturePath != null) {
                SdkEntry.selectMedia(context);
                return;
            }
        }

        try {
            SdkEntry.editMedia(context, clipList, editRequestCode);
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
            isResultIdle = true;
            MessageUtils.showToast(this, getString(R.string.something_not_right));
        }
    }

    private void processSelectedMedia(ArrayList<String> clipList) {
        // Only the first path decides the route, so the list must not be empty; get(0) throws on
        // an empty list.
        String mediaPath = clipList.get(0);
        try {
            MediaObject mediaObject = new MediaObject(this, mediaPath);
            if (mediaObject.getMediaType() == MediaType.MEDIA_IMAGE_TYPE) {
                launchEditor(this, clipList, null, null);
            } else {
                // Portrait only when height exceeds width: 1080x1920 opens the editor, while
                // 1920x1080 or a square 1080x1080 goes through trim first.
                boolean isPortrait = mediaObject.getHeight() > mediaObject.getWidth();
                if (isPortrait)
                    launchEditor(this, clipList, null, null);
                else
                    trimThenEdit(mediaObject);
            }
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
            isResultIdle = true;
            MessageUtils.showToast(this, getString(R.string.something_not_right));
        }
    }

    final void handleHomeVideos(HomeVideoResponse homeVideoResponse, boolean isRefresh) {
        // Null or empty replies are ignored, so the current feed stays on screen.
        if (homeVideoResponse != null && homeVideoResponse.getData() != null
                && homeVideoResponse.getData().size() > 0) {
            ArrayList<ListItemVideo> videos = ListItemMapper.mapVideoItems(homeVideoResponse.getData());
            setVideoList(isRefresh, videos, true);
        }
    }

    /**
     * A refresh replaces the list, empties the cart, jumps to page 0 without animation and
     * installs a new page listener with the given autoPlay flag; otherwise the new items are
     * appended and the adapter is given the whole list again.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setVideoList(boolean isRefresh, ArrayList<ListItemVideo> videos, boolean autoPlay) {
        if (isRefresh) {
            videoList = videos;
            clearEditCart();
            resetTransientState();
            pagerAdapter.setVideos(videoList);
            mViewPager.scrollToItem(0, false);
            mViewPager.setOnPageChangeListener(new HomePageChangeListener(this, autoPlay));
        } else {
            videoList.addAll(videos);
            pagerAdapter.setVideos(videoList);
        }
    }

    private void trimThenEdit(MediaObject mediaObject) {
        try {
            // Trim results come back to trimResultHandler through trimRequestCode.
            initTrimSdk(mediaObject);
            SdkEntry.trimVideo(this, mediaObject.getMediaPath(), trimRequestCode);
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoEdited(ListItemVideo videoDetails) {
        requestVideoUpdate(videoDetails.getVideoId());
    }

    /**
     * The cart is cleared before the editor opens on the downloaded paths.
     */
    private void proceedEdit(ArrayList<String> currentClipList) {
        resetTransientState();
        clearEditCart();
        deselectAllVideos();
        initSdk();
        launchEditorForList(currentClipList);
    }

    /**
     * Calling isFirstLaunchToday also stores today's date, so only the first feed request of the
     * day sends true. HomeVideoCallback receives the reply with the refresh flag. Offline, the
     * pull spinner is stopped and the no-network dialog shown.
     */
    final void loadHomeFeed(boolean showDialog, boolean isRefresh) {
        hidePlayButton();
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (isRefresh)
                resetTransientState();

            HomeVideoRequest request = new HomeVideoRequest();
            if (showDialog)
                DialogUtils.showLoader(this, getString(R.string.loading));

            request.setFirstTimeForTheDay(isFirstLaunchToday());
            request.setInternalDeviceId(VideoEditApp.getAppUtils().getInternalDeviceId());
            ApiClient.getInstance().fetchHomeVideoDetails(request, new HomeVideoCallback(this, isRefresh));
        } else {
            mSwipeRefresh.setRefreshing(false);
            DialogUtils.showNoNetworkDialog(this);
        }
    }

    @Override
    public void onProfileClicked(ListItemVideo videoDetails) {
        resetTransientState();

        String currentUserId = VideoEditApp.getAppUtils().getUid();

        Bundle bundle = new Bundle();
        bundle.putString("video_id", videoDetails.getVideoId());
        bundle.putString("user_id", currentUserId);

        // The item's url field is compared with the signed-in uid: on a match the own profile
        // opens with the stored push response, otherwise the other user's profile opens through
        // openProfile.
        if (videoDetails.getUrl().equals(currentUserId)) {
            logEvent("HomeScreenVideoOwnProfileClick", bundle);
            openNotificationProfile(SessionState.getInstance().getFcmResponse());
        } else {
            logEvent("HomeScreenVideoProfileClick", bundle);
            openProfile(videoDetails.getUrl());
        }
    }

    /**
     * Shows the volume panel with a preview of the next level and hides it 3 seconds after the
     * last key. The step is the stream maximum divided by 15: with a maximum of 15 and level 7 the
     * bar shows 8 on raise and 6 on lower; with a maximum of 30 the step is 2.
     */
    private void adjustVolume(boolean increase) {
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int size = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float max = size / 15F;

        if (increase) {
            volumeHandler.removeCallbacks(hideVolumeRunnable);
            mVolumePanel.setVisibility(View.VISIBLE);
            mVolumeProgress.setProgress((int) (currentVolume + max));
            volumeHandler.postDelayed(hideVolumeRunnable, 3000);
        } else {
            volumeHandler.removeCallbacks(hideVolumeRunnable);
            mVolumePanel.setVisibility(View.VISIBLE);
            mVolumeProgress.setProgress((int) (currentVolume - max));
            volumeHandler.postDelayed(hideVolumeRunnable, 3000);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Volume keys are consumed on both press and release, so the default handling never runs;
        // the volume changes once per press, on release. Without FLAG_SHOW_UI the system volume
        // panel stays hidden, and FLAG_REMOVE_SOUND_AND_VIBRATE suppresses the feedback sound and
        // vibration.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    adjustVolume(false);
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                            AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    adjustVolume(true);
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                            AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                }
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    @Override
    protected void showSavedVideo(String inputPath, String outputPath, String username) {
        // exportEditedVideo chooses the output path itself from pendingAction, so only the input
        // path and username are passed on.
        exportEditedVideo(inputPath, username);
    }

    @Override
    public void onTagClicked(String tag, String videoId) {
        Bundle bundle = new Bundle();
        bundle.putString("hashtag", tag);
        bundle.putString("video_id", videoId);
        logEvent("HashtagClick", bundle);
        openHashtag(tag, null);
    }

    @Override
    public void onLikeToggled(boolean like, ListItemVideo videoDetails) {
        handleLikeClick(like, videoDetails);
    }

    @Override
    public void onAudioClicked(ListItemVideo videoDetails) {
        resetTransientState();
        Bundle bundle = new Bundle();
        bundle.putString("video_id", videoDetails.getVideoId());
        bundle.putString("audio_id", videoDetails.getPreviewUrl());
        logEvent("HomeScreenAudioClick", bundle);
        Intent intent = new Intent(this, VideosFromAudioActivity.class);
        intent.putExtra("video_details", videoDetails);
        startActivity(intent);
    }

    @Override
    public void onFollowStateChanged(boolean ispause, ListItemVideo videoDetails) {
        Bundle bundle = new Bundle();
        bundle.putString("video_id", videoDetails.getVideoId());
        if (ispause) {
            logEvent("VideoPauseClick", bundle);
            mPlayBtn.startAnimation(zoomOutAnim);
        } else {
            logEvent("VideoPlayClick", bundle);
            mPlayBtn.startAnimation(zoomInAnim);
        }
        setKeepScreenOn(!ispause);
    }

    @Override
    public void onLoginRequired(String source) {
        openLogin(source);
    }

    public void onEditCartDownloaded(ArrayList<String> currentClipList) {
        // If the cart sheet is still visible it is closed and the editor opens at once; otherwise
        // the in-layout panel asks the user to proceed or cancel.
        if (editCartSheet != null && editCartSheet.isVisible()) {
            editCartSheet.dismiss();
            proceedEdit(currentClipList);
        } else {
            showEditReadyDialog(currentClipList);
        }
    }

    @Override
    public void onShareTargetClicked(ListItemApp app, ListItemVideo videoDetails, int position) {
        shareTarget = app;
        Bundle bundle = new Bundle();
        bundle.putString("video_id", videoDetails.getVideoId());

        switch (position) {
            default:
                // pendingVideo must be set before shareVideo, because fetchShareLink builds its
                // request from it once the download finishes.
                pendingVideo = videoDetails;
                bundle.putString("medium", "default");
                shareVideo(videoDetails);
                break;
            case 1:
                bundle.putString("medium", "facebook");
                shareToFacebook(videoDetails);
                break;
            case 3:
                pendingVideo = videoDetails;
                bundle.putString("medium", "instagram");
                shareVideo(videoDetails);
                break;

            case 4:
                pendingVideo = videoDetails;
                bundle.putString("medium", "roposo");
                shareVideo(videoDetails);
                break;

            case 5:
                pendingVideo = videoDetails;
                bundle.putString("medium", "share_chat");
                shareVideo(videoDetails);
                break;


            case 7:
                pendingVideo = videoDetails;
                bundle.putString("medium", "whats_app");
                shareVideo(videoDetails);
                break;

            case 10:
                pendingVideo = videoDetails;
                bundle.putString("medium", "instastory");
                shareVideo(videoDetails);
                break;
            case 6:
                pendingVideo = videoDetails;
                bundle.putString("medium", "clip");
                shareVideo(videoDetails);
                break;

            case 8:
                bundle.putString("medium", "copy");
                copyVideoLink(videoDetails);
                break;

            case 9:
                bundle.putString("medium", "other");
                shareViaOtherApps(videoDetails);
                break;
        }
        // One ShareClick event per tap, tagged with the chosen medium.
        logEvent("ShareClick", bundle);
        isResultIdle = true;
    }

    @Override
    @TargetApi(23)
    public void onOtherShareClicked(ListItemVideoThumbPayload item, String videoId) {
        // Handles the item menu by action type: 1 reports, 5 asks for deletion, 7 starts a duet
        // once camera and microphone are granted and requests them otherwise, 8 calls likeVideo
        // and 9 calls unlikeVideo; other types are ignored.
        if (item.getActionType() == 1) {
            reportVideo(videoId);
        } else if (item.getActionType() == 5) {

            requestVideoUpdate(videoId);
        } else if (item.getActionType() == 7) {
            Bundle bundle = new Bundle();
            bundle.putString("video_id", videoId);
            logEvent("DuetClick", bundle);
            // Below API 23 permissions are granted at install, so the duet starts straight away.
            if (CoreUtils.hasM()) {
                int hasCameraPerm = checkSelfPermission(Manifest.permission.CAMERA);
                int hasRecordAudio = checkSelfPermission(Manifest.permission.RECORD_AUDIO);
                if ((hasCameraPerm != PackageManager.PERMISSION_GRANTED)
                        || (hasRecordAudio != PackageManager.PERMISSION_GRANTED)) {
                    requestCameraPermissions();
                } else {
                    startDuet();
                }
            } else {
                startDuet();
            }
        } else if (item.getActionType() == 8) {
            likeVideo(videoId);

        } else if (item.getActionType() == 9) {
            unlikeVideo(videoId);
        }
    }

    /**
     * Only shows the counter; hiding it at zero is left to clearEditCart and removeFromEditCart.
     * It runs in onResume because the cart set is shared through SessionState, so changes made on
     * other screens show up here.
     */
    private void updateEditCartCounter() {
        int size = SessionState.getInstance().getSelectedVideos().size();
        if (size > 0) {
            mEditCartCounter.setVisibility(View.VISIBLE);
            mEditCartCounter.setText(String.valueOf(size));
        }
    }

    private boolean isLoggedIn() {
        return LoginChecker.getInstance().isLoggedIn();
    }

    /**
     * Requests a SocialMedia-sourced share link behind a loader; the callback receives the video
     * along with the reply.
     */
    private void requestShareLink(ListItemVideo videoDetails) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            DialogUtils.showLoader(this, getString(R.string.loading));
            ApiClient.getInstance().createShareLink(buildShareRequest(videoDetails),
                    new FacebookShareCallback(this, videoDetails));
        } else {
            DialogUtils.showNoNetworkDialog(this);
        }
    }

    /**
     * Reads the pendingAction and pendingVideo set before shareVideo. A value of 1 shares the
     * file to WhatsApp, 2 only registers the file with the media scanner so it appears in
     * galleries, and anything else shares it generally. pendingAction goes back to 0 after every
     * download.
     */
    final void onVideoDownloaded(String videoFilePath) {
        if (pendingAction == 1) {
            fetchShareLink(videoFilePath, true);
        } else if (pendingAction == 2) {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + videoFilePath)));
            MessageUtils.showToast(this, getString(R.string.download_completed));
        } else {
            fetchShareLink(videoFilePath, false);
        }
        pendingAction = 0;
    }

    /**
     * Builds a Copy-sourced link and lets ShareLinkChooserCallback handle the reply; offline, only
     * the dialog is shown.
     */
    private void shareViaOtherApps(ListItemVideo videoDetails) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            DialogUtils.showLoader(this, getString(R.string.loading));
            ApiClient.getInstance().createShareLink(buildCopyLinkRequest(videoDetails),
                    new ShareLinkChooserCallback(this));
        } else {
            DialogUtils.showNoNetworkDialog(this);
        }
    }

    /**
     * Clears the on-screen text builder, initialises the SDK and camera settings, then opens the
     * camera with the record request code so that recordResultHandler gets the result.
     */
    private void startCameraRecording() {
        SdkEntry.registerOSDBuilder(OsdTextBuilder.class);
        OsdTextBuilder.setText("");
        initSdk();
        initCameraSdk(false);
        SdkEntry.record(this, ACTIVITY_REQUEST_CODE_RECORD);
    }

    /**
     * The counter follows the size before removal: with 3 videos it shows 2, and removing the last
     * one hides it. An empty set changes nothing.
     */
    private void removeFromEditCart(ListItemVideo videoDetails) {
        LinkedHashSet<ListItemVideo> selectedVideosSet = SessionState.getInstance().getSelectedVideos();
        int size = selectedVideosSet.size();

        Bundle bundle = new Bundle();
        bundle.putString("video_id", videoDetails.getVideoId());
        bundle.putString("size", String.valueOf(size));

        if (size > 0) {
            logEvent("RemoveFromEditCartClick", bundle);
            selectedVideosSet.remove(videoDetails);
            mEditCartCounter.setText(String.valueOf(size - 1));
        }
        if (size == 1) {
            mEditCartCounter.setVisibility(View.GONE);
        }
    }

    private void showShareSheet(ListItemVideo videoDetails) {
        BottomSheetShareItems fragment = BottomSheetShareItems.newInstance(videoDetails);
        fragment.setListener(this);
        fragment.show(getSupportFragmentManager(), fragment.getTag());
    }

    private void shareToFacebook(ListItemVideo videoDetails) {
        resetTransientState();
        requestShareLink(videoDetails);
    }

    @NonNull
    private String getSocialSource() {
        return "SocialMedia";
    }

    /**
     * Looks the package up in PackageManager; NameNotFoundException means it is not installed and
     * gives false.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void openPromotion(String url) {
        Intent intent = new Intent(this, PromotionsActivity.class);
        intent.putExtra("web_url", url);
        startActivity(intent);
    }

    private void openProfile(String userId) {
        final Intent intent = new Intent(this, ProfileActivity.class);
        // launch_type 0 marks the signed-in user's own profile, compared ignoring case, and 1
        // marks anyone else's.
        if (userId.equalsIgnoreCase(VideoEditApp.getAppUtils().getUid()))
            intent.putExtra("launch_type", 0);
        else
            intent.putExtra("launch_type", 1);

        intent.putExtra("user_id", userId);
        startActivity(intent);
    }

    /**
     * Shows a loader and fetches the single video; HomeVideoListCallback handles the reply.
     */
    private void sendVideoOperation(String videoId) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            DialogUtils.showLoader(this, getString(R.string.loading));
            VideoOperationRequest request = new VideoOperationRequest();
            request.setVideoId(videoId);
            ApiClient.getInstance().fetchVideo(request,
                    new HomeVideoListCallback(this));
        } else {
            DialogUtils.showNoNetworkDialog(this);
        }
    }

    /**
     * Sends status 2 for the stored notification id together with the device id; skipped when
     * offline or when the id is empty. A stored response is required, which
     * handlePendingNotification checks before calling.
     */
    private void acknowledgeFcmStatus() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            String nottificationId = SessionState.getInstance().getFcmResponse().getId();
            if (StringUtils.isNotEmpty(nottificationId)) {
                FcmStatusAckRequest request = new FcmStatusAckRequest();
                request.setId(nottificationId);
                request.setInternalDeviceId(VideoEditApp.getAppUtils().getInternalDeviceId());
                request.setStatus(2);
                ApiClient.getInstance().acknowledgeFcmStatus(request, new HomeGenericCallback(this));
            }
        }
    }

    /**
     * Continuation for one request code; receives the context, result code and data of
     * onActivityResult.
     */
    private interface ActivityResultHandler {
        void handleResult(Context context, int resultCode, Intent data);
    }

    public void onBackClicked() {
        onBackPressed();
    }

    private void logSwipeRefresh() {
        AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_video_showcase),
                getString(R.string.swipe_refresh),
                null);
    }

    final void logScrollDown() {
        AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_video_showcase),
                getString(R.string.video_scroll_down),
                null);
    }

    final void logScrollUp() {
        AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_video_showcase),
                getString(R.string.video_scroll_up),
                null);
    }

    private void readFcmFromIntent() {
        // Only a present payload is stored, so an intent without one leaves an earlier stored
        // response in place.
        if (getIntent().getParcelableExtra("fcm_data") != null) {
            FcmResponse fcmResponse = getIntent().getParcelableExtra("fcm_data");
            SessionState.getInstance().setFcmResponse(fcmResponse);
        }
    }

    @Override
    public void onBackPressed() {
        // At task root the first press only warns; a second press within 2000 ms exits, so presses
        // 1.5 s apart exit while presses 2.5 s apart warn again. Elsewhere back behaves normally.
        if (isTaskRoot()) {
            if (isExitPending) {
                resetTransientState();
                super.onBackPressed();
            } else {
                isExitPending = true;
                MessageUtils.showToast(this, getString(R.string.click_again_to_exit));
                new Handler().postDelayed(() -> isExitPending = false, 2000);
            }
        } else {
            super.onBackPressed();
        }
    }

    final void showAppNotFound() {
        DialogUtils.showDialog(this,
                getString(R.string.app_not_title),
                getString(R.string.app_not_found_desc),
                null);
    }

    /**
     * Also fetches the AudioManager used by the volume keys, so this must run in onCreate before
     * any key event.
     */
    private void registerPassMessageReceiver() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        LocalBroadcastManager.getInstance(this).registerReceiver(passMessageReceiver, new IntentFilter("passMessage"));
    }

    /**
     * Releases the exporter and clears the field; a second call finds null and does nothing.
     */
    final void releaseExport() {
        if (exportVideo != null) {
            exportVideo.release();
            exportVideo = null;
        }
    }

    /**
     * The downloaded source has been rendered into the watermarked copy, so it is deleted.
     */
    final void afterRender(String sourcePath) {
        deleteFileIfExists(sourcePath);
    }

    /**
     * Keeps the screen on while a video plays; false lets it turn off again.
     */
    final void setKeepScreenOn(boolean keepOn) {
        if (keepOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    final void removeCurrentVideo() {
        // Posts a VideoListEvent through the inherited presenter, scrolls the pager, then removes
        // the video at selectedIndex and hands the shortened list back to the adapter.
        presenter.post(new VideoListEvent());
        if (videoList.size() == 1) {
            onBackPressed();
            selectedIndex = 0;
        }
        if (videoList.size() >= selectedIndex + 1) {
            mViewPager.scrollToItem(selectedIndex, true);
        } else if (videoList.size() >= selectedIndex - 1) {
            mViewPager.scrollToItem(selectedIndex - 1, true);
        }
        videoList.remove(selectedIndex);
        pagerAdapter.setVideos(videoList);
    }

    /**
     * Builds the share request from pendingVideo, so that field has to be set before the download
     * finishes; ShareVideoFileCallback receives the local file and the target flag.
     */
    private void fetchShareLink(String videoFilePath, boolean isWhatsApp) {
        ApiClient.getInstance().createShareLink(buildShareRequest(pendingVideo),
                new ShareVideoFileCallback(this, isWhatsApp, videoFilePath));
        isResultIdle = true;
    }

    private void registerResultHandler(int requestCode, ActivityResultHandler handler) {
        if (resultHandlers == null) {
            resultHandlers = new SparseArray<>();
        }

        resultHandlers.put(requestCode, handler);
    }

    @Override
    protected void onEvent(BaseEvent eventData) {
        if (eventData instanceof OpenProfileEvent) {
            resetTransientState();
            if (activeDialog != null) {
                activeDialog.dismiss();
            }
            openProfile(((OpenProfileEvent) eventData).getUserId());
        } else {
            super.onEvent(eventData);
        }
    }

    final void resetTransientState() {
    }
}
