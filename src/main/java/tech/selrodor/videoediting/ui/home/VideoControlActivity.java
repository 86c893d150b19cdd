/*
 * Base for screens that play and act on videos: it opens the comments sheet, configures the
 * editing, camera and trim SDK service from a shared ConfigData, and sends like, unlike and save
 * requests. Saves and likes check connectivity first, and likes check login, before calling
 * ApiClient with a callback from this package. A finished download returns through onDownloaded,
 * which scans the file and hands it to the subclass's showSavedVideo. Camera and trim setup read
 * config directly, so ensureConfig or initSdk must run first.
 */
package tech.selrodor.videoediting.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import com.rd.vecore.models.MediaObject;
import com.rd.vecore.models.Watermark;
import com.rd.veuisdk.SdkEntry;
import com.rd.veuisdk.SdkService;
import com.rd.veuisdk.manager.CameraConfiguration;
import com.rd.veuisdk.manager.ExportConfiguration;
import com.rd.veuisdk.manager.TrimConfiguration;
import com.rd.veuisdk.manager.UIConfiguration;
import com.rd.veuisdk.manager.VEOSDBuilder;

import app.cache.AnalyticsTracker;
import app.cache.LoginChecker;
import app.network.api.ApiClient;

import java.io.File;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.request.VideoOperationRequest;
import tech.selrodor.videoediting.rdSdk.ConfigData;
import tech.selrodor.videoediting.rdSdk.PackProvider;
import tech.selrodor.videoediting.ui.auth.LoginActivity;
import tech.selrodor.videoediting.ui.base.BaseActivity;
import tech.selrodor.videoediting.ui.model.ListItemVideo;
import tech.selrodor.videoediting.utils.ColorUtils;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.MediaScanner;
import tech.selrodor.videoediting.utils.NetworkUtils;
import tech.selrodor.videoediting.utils.VideoDownloadTask;

public abstract class VideoControlActivity
        extends BaseActivity
        implements VideoDownloadTask.DownloadCallback {

    /**
     * Storage path of the watermark image, built once in onCreate from ColorUtils.getStorageDir().
     */
    protected String watermarkPath;
    /**
     * The sheet opened most recently by showComments; replaced on each call.
     */
    protected CommentsBottomSheetFragment commentsFragment;
    /**
     * Settings read by the init methods; null until ensureConfig runs, which initSdk calls but
     * initCameraSdk and initTrimSdk do not.
     */
    protected ConfigData config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        watermarkPath = ColorUtils.getStorageDir() + "/images//watermark_makeit_2.png";
    }

    @SuppressLint("StaticFieldLeak")
    protected void initInjector() {
    }

    /**
     * Creates a new comments sheet for the video on every call and shows it through the support
     * fragment manager.
     */
    protected void showComments(ListItemVideo video) {
        commentsFragment = CommentsBottomSheetFragment.newInstance(video);
        commentsFragment.show(getSupportFragmentManager(), commentsFragment.getTag());
    }

    /**
     * Creates the settings once; later calls keep the existing instance and any changes made to
     * it.
     */
    protected void ensureConfig() {
        if (config == null) {
            config = new ConfigData();
        }
    }

    /**
     * Builds editing UI and export settings from config and registers both with the SDK service.
     */
    protected void initSdk() {
        ensureConfig();
        // Both position values use 0.1, followed by two zeros, replacing whatever position config
        // held before the export builder reads it.
        Float f = Float.valueOf("0.1");
        config.watermarkPosition.set(f, f, 0.0F, 0.0F);
        // Module visibility follows config's flags, except transitions, which are always shown.
        final UIConfiguration.Builder enableLocalMusic = new UIConfiguration.Builder()
                .useCustomAlbum(config.useCustomAlbum)
                .enableWizard(config.enableWizard)
                .enableAutoRepeat(config.enableAutoRepeat)
                .setVoiceLayoutType(config.voiceLayoutType)
                .setAlbumSupportFormat(config.albumSupportFormat)
                .setVideoProportion(config.videoProportion)
                .setFilterType(config.filterType)
                .setMediaCountLimit(config.mediaCountLimit)//设置最多可以选择多少个媒体文件（多图+视频）
                .enableAlbumCamera(config.enableAlbumCamera)
                .setEditAndExportModuleVisibility(UIConfiguration.EditAndExportModules.SOUNDTRACK, config.showSoundtrack)//是否隐藏配乐模块
                .setEditAndExportModuleVisibility(UIConfiguration.EditAndExportModules.DUBBING, config.showDubbing)//是否隐藏配音模块
                .setEditAndExportModuleVisibility(UIConfiguration.EditAndExportModules.FILTER, config.showFilter)//是否隐藏滤镜特效模块
                .setEditAndExportModuleVisibility(UIConfiguration.EditAndExportModules.TITLING, config.showTitling)//是否隐藏字幕模块
                .setEditAndExportModuleVisibility(UIConfiguration.EditAndExportModules.SPECIAL_EFFECTS, config.showSpecialEffects)
                .setEditAndExportModuleVisibility(UIConfiguration.EditAndExportModules.CLIP_EDITING, config.showClipEditing)
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.IMAGE_DURATION_CONTROL, config.showImageDurationControl)
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.EDIT, config.showEdit)
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.TRIM, config.showTrim)
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.VIDEO_SPEED_CONTROL, config.showVideoSpeedControl)
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.SPLIT, config.showSplit)
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.COPY, config.showCopy)
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.PROPORTION, config.showProportion)
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.SORT, config.showSort)
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.TEXT, config.showText)
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.REVERSE, config.showReverse)
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.TRANSITION, true);
        // With a custom resource URL every downloadable resource points at config.resourceUrl;
        // otherwise only MV, music and cloud music get fixed default endpoints.
        if (config.useCustomResourceUrl) {
            applyUrls(enableLocalMusic, config);
        } else {
            enableLocalMusic.enableMV(config.enableMV, "http://dianbook.17rd.com/api/shortvideo/getmvprop3");
            enableLocalMusic.setMusicUrl("http://dianbook.17rd.com/api/shortvideo/getbgmusic");
            enableLocalMusic.setCloudMusicUrl("http://d.56show.com/filemanage2/public/filemanage/file/appdata");
        }
        // These two settings apply on both branches, so they follow the URL choice.
        enableLocalMusic.enableLocalMusic(config.enableLocalMusic);
        enableLocalMusic.enableTitlingAndSpecialEffectOuter(config.enableTitlingAndSpecialEffectOuter);
        final UIConfiguration _confuuse9 = enableLocalMusic.get();
        // Export uses a null save path, a maximum size of 640, frame rate 30, trailer duration 2
        // and empty watermark text; config supplies the trailer path, duration and the position
        // set above.
        final ExportConfiguration _confuu16 = new ExportConfiguration
                .Builder()
                .setSavePath(null)
                .setVideoMaxWH(640)
                .setVideoBitRate(2.0)
                .setVideoFrameRate(30)
                .setTrailerPath(config.trailerPath)
                .setTrailerDuration(2)
                .setVideoDuration(config.videoDuration)
                .setImportVideoDuration(0)
                .setWatermarkShowMode(Watermark.MODE_DEFAULT)//水印显示区域
                .enableTextWatermark(config.enableTextWatermark)
                .setTextWatermarkContent("")
                .setTextWatermarkSize(10)
                .setTextWatermarkColor(Color.WHITE)//设置文字水印颜色
                .setTextWatermarkShadowColor(Color.BLACK)//设置文字水印阴影颜色
                .setWatermarkPosition(config.watermarkPosition)
                .get();
        // When no service is available the settings are built but never applied, and nothing is
        // reported.
        SdkService server = SdkEntry.getSdkService();
        if (server != null) {
            server.initConfiguration(_confuu16, _confuuse9);
        }

    }

    /**
     * Sets up a one-clip editor with album and camera off, a limit of one item, and sorting,
     * proportion, image duration, transition, edit and copy hidden. It reads no config, so it
     * works before ensureConfig.
     */
    protected void initSingleMediaSdk() {
        final UIConfiguration.Builder _configuration = new UIConfiguration
                .Builder()
                .useCustomAlbum(false)
                .setAlbumSupportFormat(0)
                .setMediaCountLimit(1)
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.SORT, false)//隐藏裁剪段落排序
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.PROPORTION, false)//隐藏改变视频比例模块
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.IMAGE_DURATION_CONTROL, false)//隐藏图片时长调节模块
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.TRANSITION, false)//隐藏转场模块
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.EDIT, false)//隐藏裁剪编辑模块
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.COPY, false)//隐藏复制段落按钮
                .enableAlbumCamera(false);
        final UIConfiguration _confuuse9 = _configuration.get();
        SdkService server = SdkEntry.getSdkService();
        if (server != null) {
            // Null export settings mean only the UI settings are supplied here.
            server.initConfiguration(null, _confuuse9);
        }
    }

    /**
     * Points every resource type the builder accepts here at the single config.resourceUrl.
     */
    private void applyUrls(UIConfiguration.Builder enableLocalMusic, ConfigData config) {
        enableLocalMusic.enableNewMV(config.enableMV, config.resourceUrl)
                .setTitlingUrl(config.resourceUrl)
                .setFontUrl(config.resourceUrl)
                .setSpecialEffectsUrl(config.resourceUrl)
                .setFilterUrl(config.resourceUrl)
                .setTransitionUrl(config.resourceUrl)
                .setNewMusicUrl(config.resourceUrl)
                .setNewCloudMusicUrl(config.resourceUrl);
    }

    /**
     * Configures recording, with mute controlling recorded audio. It reads config without calling
     * ensureConfig, so a null config throws NullPointerException.
     */
    protected void initCameraSdk(boolean mute) {
        final CameraConfiguration.Builder builder =
                new CameraConfiguration.Builder().setVideoMinTime(config.videoMinTime)
                        .setVideoMaxTime(config.videoMaxTime)//设置拍摄的最大时长
                        .useMultiShoot(false)
                        .setCameraUIType(3)
                        .setSingleCameraSaveToAlbum(false)
                        .setAudioMute(mute)
                        .enableFaceu(config.enableFaceu)
                        .setPack(PackProvider.getPack())
                        .setDefaultRearCamera(false)
                        .enableAlbum(true)
                        .useCustomAlbum(true)
                        .hideMV(true)
                        .hidePhoto(true)
                        .hideRec(false)
                        .setCameraMVMinTime(config.cameraMVMinTime)//设置MV拍摄的最短时长
                        .setCameraMVMaxTime(config.videoMaxTime)//设置MV拍摄的最大时长
                        .enableWatermark(false)//不显示水印
                        .setCameraTrailerTime(VEOSDBuilder.OSDState.header, 0)
                        .setCameraTrailerTime(VEOSDBuilder.OSDState.end, 0)
                        .enableAntiChange(true)
                        .enableFrontMirror(true)
                        .setOrientation(config.orientation);
        // Without a custom resource URL, cloud music and filter URLs are set to an empty string.
        final CameraConfiguration _cc = builder
                .setCloudMusicUrl(config.useCustomResourceUrl ? config.resourceUrl : "").enablePlayMusic(config.enablePlayMusic)
                .setFilterUrl(config.useCustomResourceUrl ? config.resourceUrl : "")
                .enableBeauty(config.enableBeauty)
                .get();
        SdkService server = SdkEntry.getSdkService();
        if (server != null) {
            server.initConfiguration(_cc);
        }
    }

    /**
     * When offline the no-network dialog is shown, as in updateLike. The loader shown
     * here is dismissed in DownloadCallback.onError.
     */
    private void saveVideo(final String downloadUrl, final String videoId,
                               final String videoTitle) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            DialogUtils.showLoader(this, getString(R.string.saving));
            // The callback passes the body to VideoDownloadTask, which reports back here through
            // onDownloaded.
            ApiClient.getInstance().downloadFile(downloadUrl,
                    new DownloadCallback(this, videoId, videoTitle));
        } else {
            DialogUtils.showNoNetworkDialog(this);
        }
    }


    /**
     * The media scanner runs only for a non-null path, but showSavedVideo is called either way, so
     * subclasses can receive a null outputPath.
     */
    @Override
    public void onDownloaded(String outputPath, String videoId, String videoTitle) {
        if (outputPath != null) {
            new MediaScanner(this, new File(outputPath));
        }
        showSavedVideo(outputPath, videoId, videoTitle);
    }

    /**
     * Subclass hook that presents the saved video with the id and title given to the download.
     */
    protected abstract void showSavedVideo(String outputPath, String videoId, String videoTitle);

    // ====================================================================================
    // ========================================= Share ====================================
    // ====================================================================================

    @TargetApi(23)
    public void shareVideo(ListItemVideo video) {
        // Logs the share click, then saves. If either storage permission is missing, both are
        // requested with code 3001 and nothing is saved in this call.
        AnalyticsTracker.getInstance()
                .logCategorizedEvent(
                        getString(R.string.event_video_showcase),
                        getString(R.string.event_share_clicked),
                        video.getVideoId());

        // Runtime permission checks exist only from API 23; on older versions saving proceeds
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final int writeStoragePerm = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            final int readStoragePerm = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            boolean needReq = writeStoragePerm != PackageManager.PERMISSION_GRANTED ||
                    readStoragePerm != PackageManager.PERMISSION_GRANTED;
            if (needReq) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 3001);
            } else {
                saveVideo(video.getTitle(), video.getVideoId(), video.getCategory());
            }
        } else {
            saveVideo(video.getTitle(), video.getVideoId(), video.getCategory());
        }
    }

    /**
     * Both branches send the same request holding only the video id and differ just in the
     * ApiClient method and event name. The callback applies isLike to the video through
     * setPlayable whether the call succeeds or fails.
     */
    private void updateLike(ListItemVideo video, final boolean isLike) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            Bundle b = new Bundle();
            b.putString("video_id", video.getVideoId());
            final LikeRequestCallback callback = new LikeRequestCallback(this, video, isLike);
            if (isLike) {
                logEvent("VideoLikeClick", b);
                ApiClient.getInstance()
                        .performVideoOperation(buildVideoRequest(video.getVideoId()), callback);
            } else {
                logEvent("VideoUnLikeClick", b);
                ApiClient.getInstance().sendVideoOperation(buildVideoRequest(video.getVideoId()), callback);
            }
        } else {
            DialogUtils.showNoNetworkDialog(this);
        }
    }

    /**
     * Wraps a video id in the request body shared by like and unlike.
     */
    private VideoOperationRequest buildVideoRequest(String id) {
        VideoOperationRequest req = new VideoOperationRequest();
        req.setVideoId(id);
        return req;
    }


    /**
     * Logged-out users go to login instead, tagged with source video_like or video_unlike.
     */
    protected void handleLikeClick(boolean like, ListItemVideo videoItem) {
        if (LoginChecker.getInstance().isLoggedIn()) {
            updateLike(videoItem, like);
        } else {
            openLogin(like ? "video_like" : "video_unlike");
        }
    }


    /**
     * Passes the source and sets loginFromOtherPlace to true.
     */
    protected void openLogin(String from) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("source", from);
        intent.putExtra("loginFromOtherPlace", true);
        startActivity(intent);
    }

    protected void logEvent(String event, Bundle b) {
        AnalyticsTracker.getInstance().logEvent(event, b);
    }

    /**
     * Portrait clips (height greater than width) get the 1x1 option enabled without 1x1 as the
     * default crop; all others get the reverse. For example 720x1280 enables 1x1, while 1280x720
     * or a 720x720 square disables it and starts in 1x1 crop. Reads config directly, so
     * ensureConfig must have run.
     */
    protected void initTrimSdk(MediaObject mediaObject) {
        SdkService server = SdkEntry.getSdkService();
        if (server != null) {
            server.initTrimConfiguration(
                    new TrimConfiguration.Builder()
                            .setVideoMaxWH(640)
                            .setVideoBitRate(4.0)
                            .setDefault1x1CropMode(!(mediaObject.getHeight() > mediaObject.getWidth()))
                            .enable1x1(mediaObject.getHeight() > mediaObject.getWidth())
                            .setTrimReturnMode(config.trimReturnMode)
                            .setTrimType(config.trimType)
                            .setTrimDuration(config.trimMinDuration, config.trimMaxDuration)
                            .setTrimDuration(config.trimDuration)
                            .get());
        }
    }
}
