/*
 * Shows the videos that use one audio track and turns "make a video with this audio" into a chain
 * of screens. The fragment reports taps through the listener methods. Creating a video checks
 * storage permission and downloads the audio, and the download listener calls back in. The
 * recorder then opens with that audio under request 111, the gallery under 101 and the editor
 * under 102. Each result is routed through a sparse array of handlers to the next step, ending in
 * UploadActivity. The downloaded audioInfo is shared by every later step, so a step must not run
 * before the download has finished.
 */
package tech.selrodor.videoediting.ui.audio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.downfile.utils.DownLoadUtils;
import com.rd.vecore.exception.InvalidArgumentException;
import com.rd.veuisdk.SdkEntry;
import com.rd.veuisdk.model.AudioMusicInfo;

import java.io.File;
import java.util.ArrayList;

import app.cache.AnalyticsTracker;
import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.network.response.VideoItem;
import tech.selrodor.videoediting.network.response.VideoResponse;
import tech.selrodor.videoediting.rdSdk.OsdTextBuilder;
import tech.selrodor.videoediting.ui.HomeActivity;
import tech.selrodor.videoediting.ui.home.VideoControlActivity;
import tech.selrodor.videoediting.ui.model.ListItemHomeVideo;
import tech.selrodor.videoediting.ui.model.ListItemVideo;
import tech.selrodor.videoediting.ui.model.ListItemVideoThumb;
import tech.selrodor.videoediting.ui.profile.ProfileActivity;
import tech.selrodor.videoediting.ui.upload.UploadActivity;
import tech.selrodor.videoediting.utils.ColorUtils;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.NetworkUtils;

public class VideosFromAudioActivity extends VideoControlActivity implements VideoListFromAudioFragment.AudioFragmentListener {

    /**
     * Request code for the editor; editResultHandler is registered under it.
     */
    private final int editRequestCode = 102;
    /**
     * Maps request codes to result handlers; it is created on the first registration, and until
     * then every activity result is ignored.
     */
    private SparseArray<ActivityResultHandler> resultHandlers;
    /**
     * Set only when a download finishes, then passed to the recorder, the gallery and the editor.
     */
    private AudioMusicInfo audioInfo;
    private ListItemVideo currentVideo;
    /**
     * Index in the list sent to HomeActivity of the video that was tapped; buildVideoItems sets
     * it.
     */
    private int currentPosition;

    /**
     * Handles the recorder's result: code 10 switches to the gallery under request 101, RESULT_OK
     * sends the captured video and picture paths to editing, and anything else is logged as a
     * cancelled recording.
     */
    private ActivityResultHandler recordResultHandler = (context, resultCode, data) -> {
        if (resultCode == 10) {

            AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_new_video),
                    getString(R.string.event_choose_from_gallery), null);

            initSingleMediaSdk();
            SdkEntry.openAlbum(VideosFromAudioActivity.this, 1, 101);
        } else if (resultCode == Activity.RESULT_OK) {

            AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_new_video),
                    getString(R.string.event_camera_captured), null);

            // Both paths go into the list, and are also passed alone so that editSelectedMedia can
            // check them against the edit mode.
            ArrayList<String> list = new ArrayList<>();
            String mVideoPath = data.getStringExtra("intent_key_video_path");
            String mPhotoPath = data.getStringExtra("intent_key_picture_path");
            list.add(mVideoPath);
            list.add(mPhotoPath);
            editSelectedMedia(context, list, mVideoPath, mPhotoPath);
        } else {

            AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_new_video),
                    getString(R.string.event_canceled_video_recording), null);

        }
    };
    /**
     * Handles the gallery's result: code 11 and RESULT_CANCELED both reopen the recorder under
     * request 111 with the same audio, so backing out of the gallery returns to the camera;
     * RESULT_OK sends the chosen files to editing.
     */
    private ActivityResultHandler albumResultHandler = (context, resultCode, data) -> {
        if (resultCode == 11) {

            AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_new_video),
                    getString(R.string.event_back_to_camera_from_gallery), null);

            initCameraSdk(true);
            SdkEntry.record(context, audioInfo, 111);
        } else if (resultCode == Activity.RESULT_OK) {

            AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_new_video),
                    getString(R.string.event_video_selected_from_gallery), null);

            ArrayList<String> mList = data.getStringArrayListExtra("album_result");
            editSelectedMedia(context, mList, null, null);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            initCameraSdk(true);
            SdkEntry.record(context, audioInfo, 111);
        }
    };
    /**
     * Handles the editor's result: only RESULT_OK with a non-null intent opens UploadActivity,
     * with the edited file path and the audio info the editor returned, which shadows the field. A
     * success without "edit_result" is logged but opens nothing.
     */
    private ActivityResultHandler editResultHandler = (context, resultCode, data) -> {
        if (resultCode == Activity.RESULT_OK && data != null) {

            AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_new_video),
                    getString(R.string.event_edit_video_success), null);

            String resultPath = data.getStringExtra("edit_result");
            AudioMusicInfo audioInfo = data.getParcelableExtra("edit_audio_info");
            if (resultPath != null) {
                Intent intent = new Intent(VideosFromAudioActivity.this,
                        UploadActivity.class);
                intent.putExtra("file_path", resultPath);
                intent.putExtra("audio_info", audioInfo);
                startActivity(intent);
            }
        } else {

            AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_new_video),
                    getString(R.string.event_edit_video_canceled), null);

        }
    };

    /*
     * lets the download listener hand the downloaded audio back to the activity
     */
    static void notifyAudioDownloaded(VideosFromAudioActivity activity, String path, ListItemVideo video) {
        // Static so AudioDownloadListener can reach the private onAudioDownloaded.
        activity.onAudioDownloaded(path, video);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_videos_from_audio);

        initToolbar();
        setToolbarTitle(getString(R.string.app_name));

        setHomeButtonEnabled(true);

        // currentVideo stays null when there is no intent, and is passed to the fragment as it is.
        if (getIntent() != null) {
            currentVideo = getIntent().getParcelableExtra("video_details");
        }

        // Handlers are registered before the fragment is added, so any result that arrives later
        // finds them.
        registerResultHandlers();

        VideoListFromAudioFragment fragment = VideoListFromAudioFragment.newInstance(currentVideo);
        fragment.onEvent(this);
        addFragment(R.id.fragment_container, fragment, "");
    }

    @Override
    protected void logEvent(String event, Bundle bundle) {

    }

    @Override
    protected void showSavedVideo(String event, String ePrams, String eValue) {

    }

    private void registerResultHandlers() {
        registerResultHandler(111, recordResultHandler);
        registerResultHandler(101, albumResultHandler);
        registerResultHandler(editRequestCode, editResultHandler);
    }

    @Override
    public void onCreateVideoWithAudio(ListItemVideo currentVideo) {
        AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_video_showcase),
                getString(R.string.event_new_video), getString(R.string.event_click));

        // On Android 6 and later a missing storage permission is requested under code 2, and
        // onRequestPermissionsResult resumes the download. Below that version the download starts
        // at once, without checking SdkEntry.isInitialized.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasStoragePermission = checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
            if (hasStoragePermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
            } else if (SdkEntry.isInitialized()) {
                downloadAudio(currentVideo);
            } else {
                DialogUtils.showDialog(this, getString(R.string.error),
                        getString(R.string.something_not_right), null);
            }
        } else {
            downloadAudio(currentVideo);
        }
    }

    @Override
    public void onSmallVideoSelected(ListItemVideoThumb listItemVideoThumb, VideoResponse videoResponse) {
        Intent intent = new Intent(VideosFromAudioActivity.this, HomeActivity.class);
        intent.putExtra("source", "audio_screen");
        intent.putExtra("video_list", buildVideoItems(listItemVideoThumb, videoResponse));
        intent.putExtra("launch_type", 2);
        intent.putExtra("current_position", currentPosition);
        startActivity(intent);
    }

    @Override
    public void onCreatorSelected(String creatorId) {
        Intent intent = new Intent(VideosFromAudioActivity.this, ProfileActivity.class);
        intent.putExtra("launch_type", 1);
        intent.putExtra("user_id", creatorId);
        startActivity(intent);
    }

    @Override
    public void onLoginRequired() {
        openLogin("audio_screen");
    }

    /*
     * registers a result callback for the given request code, invoked from onActivityResult
     */
    private void registerResultHandler(int requestCode, ActivityResultHandler handler) {
        if (resultHandlers == null) {
            resultHandlers = new SparseArray<>();
        }
        resultHandlers.put(requestCode, handler);
    }

    /*
     * gets the result of the activity which was called from this activity
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultHandlers == null) return;

        ActivityResultHandler handler = resultHandlers.get(requestCode, null);
        if (handler != null) {
            handler.onResult(this, resultCode, data);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Each granted permission in the reply schedules its own download; each denied one shows
        // an explanation dialog.
        if (requestCode == 2) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    initInjector();

                    AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_permission),
                            getString(R.string.event_storage_permission_granted), getString(R.string.event_new_video));

                    if (!SdkEntry.isInitialized()) {
                        ((VideoEditApp) getApplication()).initSdk();
                    }
                    // The download runs 3000 ms later on this thread. It uses the currentVideo
                    // field read from the launch intent, not the argument given to
                    // onCreateVideoWithAudio.
                    Handler handler = new Handler();
                    Runnable r = () -> downloadAudio(currentVideo);
                    handler.postDelayed(r, 3000);
                } else {

                    AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_permission),
                            getString(R.string.event_storage_permission_denied), getString(R.string.event_new_video));

                    DialogUtils.showDialog(this, getString(R.string.permission_required),
                            getString(R.string.storage_permission_description), null);
                }
            }
        }
        // The base class sees the result after the local handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Builds the list for HomeActivity, one ListItemVideo per response item in the same order, and
     * marks the item whose id matches the tapped thumbnail as featured.
     */
    private ArrayList<ListItemHomeVideo> buildVideoItems(ListItemVideoThumb listItemVideoThumb, VideoResponse videoResponse) {
        ArrayList<ListItemHomeVideo> items = new ArrayList<>(videoResponse.getData().size());
        int count = 0;
        for (VideoItem videoItem : videoResponse.getData()) {
            count++;
            ListItemVideo item = new ListItemVideo();
            // A null thumbnail id matches nothing. Then no item is featured and currentPosition
            // keeps its previous value, which starts at 0.
            if (listItemVideoThumb.getVideo().getId() != null
                    && listItemVideoThumb.getVideo().getId().equals(videoItem.getId())) {
                item.setFeatured(true);
                // count is 1-based because it is increased before the test, so a match on the
                // third item gives count 3 and position 2.
                currentPosition = count - 1;
            }
            item.setVideoId(videoItem.getId());
            item.setTitle(videoItem.getVideoUrl());
            item.setThumbnailUrl(videoItem.getUsername());
            item.setCategory(videoItem.getUniqueUsername());
            item.setTimestamp(videoItem.getShareCount());
            item.setLikeCount(videoItem.getPrivacy());
            item.setUrl(videoItem.getUserId());
            item.setPreviewUrl(videoItem.getAudioId());
            item.setShareUrl(videoItem.getAudioName());
            item.setDescription(videoItem.getTitle());
            item.setViewCount(videoItem.getViewedCount());
            item.setCommentCount(videoItem.getCanDownload());
            item.setCommentsEnabled(videoItem.isCurrentUserFollowed());
            item.setTimestamp(videoItem.getShareCount());
            item.setPlayable(videoItem.isUserLiked());
            item.setStartTime(videoItem.getLikeCount());
            item.setEndTime(videoItem.getCommentCount());
            item.setChannelName(videoItem.getProfilePic());
            item.setChannelId(videoItem.getThumbnailUrl());
            items.add(item);
        }
        return items;
    }

    private void downloadAudio(ListItemVideo currentVideo) {
        // Without a network only a dialog is shown, and no download or listener is created.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            DialogUtils.showNoNetworkDialog(this);
        } else {
            DialogUtils.showLoader(this, getString(R.string.downloading_song));
            // The title's hashCode serves as the download id, and the file gets the "m4a"
            // extension.
            DownLoadUtils downLoadUtils = new DownLoadUtils(this, currentVideo.getTitle().hashCode(), currentVideo.getTitle(), "m4a");
            downLoadUtils.setMethod(false);
            // The listener closes the loader and calls notifyAudioDownloaded when the file is
            // ready.
            downLoadUtils.DownFile(new AudioDownloadListener(this, currentVideo));
        }
    }

    /*
     * this method is called when the audio song is downloaded, then the recorder is opened
     * with the downloaded audio song
     */
    private void onAudioDownloaded(String str, ListItemVideo currentVideo) {
        // The duration is read from the file itself and passed as the last two constructor values,
        // with 0 before them.
        int duration = ColorUtils.getAudioDuration(new File(str));
        audioInfo = new AudioMusicInfo(str, currentVideo.getShareUrl(), 0, duration, duration);
        // The id is set only when getPreviewUrl is non-null; otherwise the AudioMusicInfo default
        // is kept.
        if (currentVideo.getPreviewUrl() != null) {
            audioInfo.setId(currentVideo.getPreviewUrl());
        }
        // The OSD builder is registered with empty text and both SDK parts are set up before
        // recording starts. Recording uses request 111, so its result goes to recordResultHandler.
        SdkEntry.registerOSDBuilder(OsdTextBuilder.class);
        OsdTextBuilder.setText("");
        initSdk();
        initCameraSdk(true);
        SdkEntry.record(this, audioInfo, 111);
    }

    /*
     * the selected media from the result of launching a camera or gallery is opened in edit
     * activity, unless the media mode asks for selecting media again
     */
    private void editSelectedMedia(Context context, ArrayList<String> list, String mVideoPath, String mPhotoPath) {
        // Edit mode 2 rejects a result that has a video path, and mode 1 rejects one that has a
        // photo path. Any other mode, and gallery results (which pass both paths as null), always
        // go to the editor. For example, a camera result with a video path in mode 2 reopens media
        // selection.
        boolean editAllowed = true;
        int mediaMode = this.config.editMode;
        if (mediaMode == 2) {
            if (mVideoPath != null)
                editAllowed = false;
        } else if (mediaMode == 1) {
            if (mPhotoPath != null)
                editAllowed = false;
        }

        if (editAllowed) {
            initSdk();

            try {
                // The editor result comes back under editRequestCode to editResultHandler; an
                // InvalidArgumentException ends the flow with an error dialog.
                SdkEntry.editMedia(context, list, audioInfo, editRequestCode);
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
                DialogUtils.showDialog(this, getString(R.string.error),
                        getString(R.string.something_not_right), null);
            }
        } else {
            SdkEntry.selectMedia(context);
        }
    }

    /**
     * Target type for the three handler lambdas; the context passed in is this activity.
     */
    private interface ActivityResultHandler {
        void onResult(Context context, int resultCode, Intent data);
    }
}
