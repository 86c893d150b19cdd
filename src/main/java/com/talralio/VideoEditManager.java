package com.talralio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.talralio.api.APICallback;
import com.talralio.api.PublishVideoBaseFragment;
import com.talralio.api.exception.InitializeException;
import com.talralio.api.model.MusicInfo;
import com.talralio.api.model.ShortVideoInfo;
import com.talralio.model.ClipVideoInfo;
import com.talralio.model.DaoMaster;
import com.talralio.model.EffectInfo;
import com.talralio.model.MusicInfoImpl;
import com.talralio.model.ShortVideoInfoImpl;
import com.talralio.model.ShortVideoInfoImplDao;
import com.talralio.task.FeatureSwitch;
import com.talralio.task.FileUtils2;
import com.talralio.task.TaskExecutor;
import com.talralio.trim.ReverseCallback;
import com.rd.lib.utils.FileUtils;
import com.rd.lib.utils.LogUtil;
import com.rd.vecore.RdVECore;
import com.rd.vecore.VirtualVideo;
import com.rd.vecore.VirtualVideoView;
import com.rd.vecore.exception.InvalidArgumentException;
import com.rd.vecore.exception.InvalidStateException;
import com.rd.vecore.listener.ExportListener;
import com.rd.vecore.models.EffectType;
import com.rd.vecore.models.MediaObject;
import com.rd.vecore.models.Scene;
import com.rd.vecore.models.VideoConfig;
import com.rd.vecore.utils.ExportUtils;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton holding the current project, its greenDAO store and a VirtualVideo used
 * to cancel exports. Most public calls check ensureInitialized and quietly return (nothing, false
 * or an empty list) until initialize() has succeeded.
 */
public class VideoEditManager {

    private static final String TAG = "talraLio";

    /**
     * Static and replaced globally. startTrimEditing with a non-zero request code overwrites the
     * values set by initialize(), and every later reader sees the new ones, including
     * PlayerListener's maxDuration.
     */
    public static EncodeSettings encodeSettings;

    public interface JoinCallback {
        /**
         * 开始合成
         */
        void onJoinStart();

        /**
         * 合成中
         *
         * @param position
         * @param scale
         */
        void onJoining(int position, int scale);

        /**
         * 合成结束
         *
         * @param result
         */
        void onJoinPost(boolean result);
    }

    private VirtualVideo virtualVideo;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    ShortVideoInfoImpl project;
    private ShortVideoInfoImplDao shortVideoInfoDao;
    private Class<?> publishFragmentClass;
    private APICallback apiCallback;
    private boolean initialized;
    private boolean keepAudio = true;
    private final String version = "1.0.0";
    private boolean autoApplyEffects = true;
    /**
     * Static flag. While it is true, startRecording, startTrimEditing, startMix and openProject
     * log and return without replacing the project.
     */
    private static boolean publishing;

    private static VideoEditManager instance;

    private static Context appContext;
    private static String cropSourcePath;
    private static RectF cropRect;

    private VideoEditManager() {
        virtualVideo = new VirtualVideo();
    }

    /**
     * Created on first call. Not synchronized.
     */
    public static VideoEditManager getInstance() {
        if (instance == null) {
            instance = new VideoEditManager();
        }
        return instance;
    }

    /**
     * Logs and returns false instead of throwing, so callers can fall back to a no-op.
     */
    private boolean ensureInitialized() {
        if (!isInitialized()) {
            LogUtil.e("talraLio not initialized!");
            return false;
        }
        return true;
    }

    /**
     * Throws rather than returning null, so any DAO use before initDatabase fails immediately.
     */
    private ShortVideoInfoImplDao getShortVideoInfoDao() {
        if (shortVideoInfoDao == null) {
            throw new IllegalArgumentException("Short video info database not be initialized.");
        }
        return shortVideoInfoDao;
    }

    /**
     * The null checks run before the already-initialized check, so null arguments throw even on a
     * repeat call. A repeat call after success is ignored, including new durations, callback and
     * keepAudio. Every exception is rethrown as InitializeException.
     */
    public <T extends PublishVideoBaseFragment> void initialize(Context context, final File assetDir,
                                                                Class<T> publishFragmentClass, APICallback apiCallback, boolean keepAudio,
                                                                float minDuration, float maxDuration, String sdkKey, String sdkSecret) throws
            InitializeException {
        try {
            if (publishFragmentClass == null) {
                throw new NullPointerException("Publish frament class invalid");
            }
            if (apiCallback == null) {
                throw new NullPointerException("Callback invalid");
            }
            if (isInitialized()) {
                LogUtil.w(TAG + " be initialized.................");
                return;
            }
            // The core SDK starts before the flag is set. If it throws, initialized stays false
            // and a later call can try again.
            RdVECore.initialize(context, assetDir.getAbsolutePath(), sdkKey, sdkSecret, keepAudio);
            FileUtils2.init(context, assetDir);
            FeatureSwitch.init(context);
            initialized = true;
            appContext = context;
            this.publishFragmentClass = publishFragmentClass;
            this.apiCallback = apiCallback;
            this.keepAudio = keepAudio;
            encodeSettings = new EncodeSettings(minDuration, maxDuration);

            FileUtils2.createDirectory("editing");
            initDatabase(context);
        } catch (Exception e) {
            throw new InitializeException(e.getMessage(), e);
        }
    }

    /**
     * Makes the first stored row of any type the current project, or null when the table is empty.
     * Methods that use project then fail until a start or open call sets one.
     */
    private void initDatabase(Context context) {
        SQLiteOpenHelper helper = new DbHelper(context, "short_video_info");
        shortVideoInfoDao = new DaoMaster(helper.getWritableDatabase()).newSession().getShortVideoInfoImplDao();
        project = loadProject(false);
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Requires a non-null project. Refreshes the modify time, then inserts or replaces the row.
     */
    public void saveProject() {
        project.refreshModifyTime();
        getShortVideoInfoDao().insertOrReplace(project);
    }

    /**
     * onlyVideo limits the query to VideoInfoType 1. Returns the first matching row, or null when
     * there is none.
     */
    private ShortVideoInfoImpl loadProject(boolean onlyVideo) {
        QueryBuilder<ShortVideoInfoImpl> qb = getShortVideoInfoDao().queryBuilder();
        if (onlyVideo) {
            qb.where(ShortVideoInfoImplDao.Properties.VideoInfoType.eq((byte) 1));
        }
        qb.orderDesc(ShortVideoInfoImplDao.Properties.ModifyTime);
        qb.limit(1);
        List<ShortVideoInfoImpl> querys = qb.list();
        return querys.size() > 0 ? querys.get(0) : null;
    }

    /**
     * 获取项目信息
     *
     * @return
     */
    public ShortVideoInfoImpl getProject() {
        return this.project;
    }

    /**
     * Requires a current project.
     */
    String getBaseDirectory() {
        return FileUtils2.getDirectory(project.getBasePath());
    }

    public float getDuration() {
        return project.getDuration();
    }

    /**
     * 构建时是否自动添加音轨
     *
     * @param enabled
     */
    public void setAutoApplyEffects(boolean enabled) {
        autoApplyEffects = enabled;
    }

    public MusicInfoImpl getMusicInfo() {
        return (MusicInfoImpl) project.getMusicInfo();
    }

    /**
     * 是否有可用的本地配乐
     *
     * @return
     */
    public boolean hasBackgroundMusic(boolean checkDeleted) {
        if (!checkDeleted && project.getOriginalAudioEnabled()) {
            return false;
        }
        MusicInfoImpl musicInfo = getMusicInfo();
        return musicInfo != null && musicInfo.isLocal() && new File(musicInfo.getMusicPath()).exists();
    }

    /**
     * 获取片段列表
     *
     * @return
     */
    public List<ClipVideoInfo> getClipVideos() {
        return project.getClipVideos();
    }

    /**
     * 获取已保存项目
     *
     * @return
     */
    public List<ShortVideoInfo> listShortVideos(Context context) {
        // Returns the type-2 projects, copied into a list of the public interface type. context is
        // not used.
        if (!ensureInitialized()) {
            return new ArrayList<>();
        }

        List<ShortVideoInfoImpl> imports = queryProjects(2);
        List<ShortVideoInfo> imp = new ArrayList<>();
        for (ShortVideoInfoImpl videoInfo : imports) {
            imp.add(videoInfo);
        }
        return imp;
    }

    /**
     * Returns every row of the given VideoInfoType. Type 1 is what clearProjects deletes and
     * hasSavedProject looks for; type 2 is what listShortVideos returns.
     */
    private List<ShortVideoInfoImpl> queryProjects(int configId) {
        QueryBuilder<ShortVideoInfoImpl> qb = getShortVideoInfoDao().queryBuilder();
        qb.where(ShortVideoInfoImplDao.Properties.VideoInfoType.eq(configId));
        qb.orderDesc(ShortVideoInfoImplDao.Properties.ModifyTime);
        return qb.list();
    }

    /**
     * 是否已保存项目
     *
     * @return
     */
    public boolean hasSavedProject(Context context) {
        if (!ensureInitialized()) {
            return false;
        }
        return loadProject(true) != null;
    }

    /**
     * 拍摄
     *
     * @param context
     * @param info
     */
    public void startRecording(Context context, MusicInfo info, Object extraInfo) {
        // Order matters. clearProjects runs after the new project is created but before it is
        // saved, so the new row is not deleted with the old ones. Without music, original audio is
        // enabled instead.
        if (!ensureInitialized()) {
            return;
        }
        if (publishing) {
            Log.e(TAG, "onCamera: video is publishing");
            return;
        }
        project = new ShortVideoInfoImpl();

        if (info != null) {
            MusicInfoImpl musicInfoImpl = new MusicInfoImpl(info);
            project.setMusicInfo(musicInfoImpl);
        } else {
            project.setOriginalAudioEnabled(true);
        }
        project.setExtraInfo(extraInfo);
        clearProjects(context);
        saveProject();
        Intent intent = new Intent(context, RecorderActivity.class);
        context.startActivity(intent);
    }


    /**
     * 使用配乐新建项目
     *
     * @param context
     * @param info
     */
    public void startMix(Context context, MusicInfo info) {
        // Replaces the project in memory only. Nothing is saved and no screen opens; context is
        // unused.
        if (!ensureInitialized()) {
            return;
        }
        if (publishing) {
            Log.e(TAG, " onMix ：video is publishing");
            return;
        }
        project = new ShortVideoInfoImpl();
        if (info != null) {
            MusicInfoImpl musicInfoImpl = new MusicInfoImpl(info);
            project.setMusicInfo(musicInfoImpl);
        } else {
            project.setOriginalAudioEnabled(true);
        }
        project.setImporedVideo(false);
    }

    /**
     * 剪辑所选视频
     *
     * @param context
     * @param videoPath
     * @param extraInfo
     */
    public void startTrim(Context context, String videoPath, Object extraInfo) {
        startTrimEditing(context, videoPath, extraInfo, 0);
    }

    /**
     * 剪辑视频
     *
     * @param context
     * @param videoPath
     * @param extraInfo
     * @param requestCode
     */
    public void startTrimEditing(Context context, String videoPath, Object extraInfo, int requestCode) {
        // requestCode 0 deletes stored type-1 projects and starts TrimActivity normally. Any other
        // value requires context to be an Activity (it is cast), keeps stored projects, and asks
        // TrimActivity for a result.
        if (!ensureInitialized()) {
            return;
        }
        if (publishing) {
            Log.e(TAG, "onCamera: video is publishing");
            return;
        }

        project = new ShortVideoInfoImpl();
        project.setEditingVideoPath(videoPath);
        project.setExtraInfo(extraInfo);
        Intent intent = new Intent(context, TrimActivity.class);
        if (requestCode != 0) {
            // Uses the four-argument EncodeSettings: 480x640, 6,000,000 video bitrate, min 6.0 and
            // max 60.0.
            encodeSettings = new EncodeSettings(480, 640, 6.0f, 60.0f);
            intent.putExtra("b_result_data", true);
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            clearProjects(context);
            context.startActivity(intent);
        }
    }

    /**
     * Persists the project in the same call that requests the release screen.
     */
    void startReleaseActivity(AppCompatActivity context, int requestCode) {
        Intent intent = new Intent(context, ReleaseActivity.class);
        context.startActivityForResult(intent, requestCode);
        saveProject();
    }

    /**
     * The publish screen's fragment class given to initialize; ReleaseActivity shows it.
     */
    Class<?> getPublishFragmentClass() {
        return publishFragmentClass;
    }

    /**
     * 删除指定类型的项目并清理文件
     *
     * @param context
     */
    public void clearProjects(Context context) {
        // Deletes type-1 rows along with their files, cancels any export on the shared
        // VirtualVideo, then removes root-directory entries accepted by RecordFileFilter.
        if (!ensureInitialized()) {
            return;
        }
        List<ShortVideoInfoImpl> existsProjects = queryProjects(1);
        for (ShortVideoInfoImpl project : existsProjects) {
            project.delete(true);
            getShortVideoInfoDao().delete(project);
        }
        virtualVideo.cancelExport();
        File parent = new File(FileUtils2.getRootDirectory());
        if (parent.isDirectory()) {
            File[] childs = parent.listFiles(new RecordFileFilter(this));
            deleteFiles(childs);
        }
    }

    /**
     * listFiles returns null when the path is not a directory or cannot be read; null and empty
     * arrays do nothing here.
     */
    private void deleteFiles(File[] flies) {
        if (flies != null) {
            int size = flies.length;
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    FileUtils.deleteAll(flies[i]);
                }
            }
        }
    }

    /**
     * Removes only entries accepted by CacheFileFilter. Database rows are left alone.
     */
    public void clearTempFiles() {
        if (!ensureInitialized()) {
            return;
        }
        File parent = new File(FileUtils2.getRootDirectory());

        if (parent.isDirectory()) {
            File[] childs = parent.listFiles(new CacheFileFilter(this));
            deleteFiles(childs);
        }
    }


    /**
     * 打开已有项目进行编辑
     *
     * @param context
     * @param shortVideoInfo
     */
    public void openProject(Context context, ShortVideoInfo shortVideoInfo) {
        // A null argument reopens the first stored type-1 project, or a new empty one if none
        // exists. A non-null argument must be a ShortVideoInfoImpl, because it is cast.
        // FeatureSwitch decides whether the recorder or the release screen opens.
        if (!ensureInitialized()) {
            return;
        }
        if (publishing) {
            Log.e(TAG, "onCamera: video is publishing");
            return;
        }
        if (shortVideoInfo == null) {
            project = loadProject(true);
        } else {
            project = (ShortVideoInfoImpl) shortVideoInfo;
        }
        if (project == null) {
            project = new ShortVideoInfoImpl();
        }
        Intent intent;
        boolean recordMode = FeatureSwitch.isRecordEnabled();
        if (recordMode) {
            intent = new Intent(context, RecorderActivity.class);
        } else {
            intent = new Intent(context, ReleaseActivity.class);
        }
        context.startActivity(intent);
    }

    /**
     * Exports with the VirtualVideo passed in, not the manager's own. The listener is wrapped in
     * DelegatingExportListener.
     */
    public void exportVideo(VirtualVideo virtualVideo, Context context, String outputPath, VideoConfig videoConfig, ExportListener
            progressListener) {
        virtualVideo.export(context, outputPath, videoConfig, new DelegatingExportListener(this, progressListener));
    }

    /**
     * 保存视频路径与区域
     */
    public void setCropSource(String videoPath, RectF rectF) {
        cropSourcePath = videoPath;
        cropRect = rectF;
    }

    public void deleteProject(ShortVideoInfoImpl shortVideoInfo) {
        getShortVideoInfoDao().delete(shortVideoInfo);
    }

    /**
     * 合成视频
     */
    public void joinVideos(Context context, JoinCallback callback) {
        // Exactly one clip is handled inline. Zero clips or several go to FastSaveTask on
        // TaskExecutor.
        if (tryJoinSingleClip(context, callback)) {
            return;
        }
        FastSaveTask task = new FastSaveTask(this, context, callback);
        TaskExecutor.execute(task);
    }

    public boolean tryJoinSingleClip(Context context, JoinCallback joinCallback) {
        List<ClipVideoInfo> clipVideos = getClipVideos();
        // True only when there is exactly one clip. The join result reported here is always true;
        // the reverse export reports its own result to ReverseExportListener.
        if (clipVideos.size() <= 1 && clipVideos.size() > 0) {
            ClipVideoInfo video = clipVideos.get(0);
            project.setEditingVideoPath(video.getVideoPath());

            reverseVideo(context, project.getEditingVideoPath(), video.isSupportFastReverse());
            if (joinCallback != null)
                joinCallback.onJoinPost(true);
            return true;
        }
        return false;
    }

    /**
     * Writes the reversed copy to a temp "reverse" mp4. Clips that support fast reverse take the
     * fast path. Others are re-encoded at the source's own size and frame rate, with hardware
     * decoding and encoding both off.
     */
    private void reverseVideo(Context context, String path, boolean fastReverse) {
        String taskPath = FileUtils2.getTempFilePath("reverse", "mp4");
        ReverseExportListener listener = new ReverseExportListener(this, taskPath);
        if (fastReverse) {
            ExportUtils.fastReverseSave(context, path, taskPath, listener);
        } else {
            VideoConfig inputConfigg = new VideoConfig();
            VirtualVideo.getMediaInfo(path, inputConfigg);
            inputConfigg.setVideoSize(inputConfigg.getVideoWidth(), inputConfigg.getVideoHeight());
            inputConfigg.enableHWDecoder(false);
            inputConfigg.enableHWEncoder(false);
            inputConfigg.setVideoFrameRate(inputConfigg.getVideoFrameRate());
            inputConfigg.setAspectRatio(0.0f);
            ExportUtils.reverseSave(context, path, taskPath, inputConfigg, listener);
        }
    }

    ReverseCallback progressListener;

    public void setProgressListener(ReverseCallback progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * 根据给定信息，设置播放项目
     *
     * @param vvPlayer
     * @param videoView
     * @param currentContext
     */
    public void buildVideo(VirtualVideo vvPlayer, VirtualVideoView videoView, Context currentContext) throws InvalidArgumentException {
        boolean needReverse = false;
        if (videoView != null) {
            videoView.reset();
        }
        vvPlayer.reset();

        for (EffectInfo effectInfo : project.getEffectInfos()) {
            if (effectInfo.getEffectType() ==
                    EffectType.REVERSE &&
                    !TextUtils.isEmpty(project.getEditingReverseVideoPath()) && new File(project.getEditingReverseVideoPath()).exists()) {
                needReverse = true;
                Scene scene;
                // Splits the timeline into the original before the effect, the reversed file over
                // the same range, and the original after it. Example: duration 10 with reverse 3–6
                // gives 0–3, 3–6, 6–10. Empty segments are skipped.
                if (effectInfo.getStartTime() > 0.0f) {
                    scene = VirtualVideo.createScene();
                    MediaObject mediaObject = scene.addMedia(project.getEditingVideoPath());
                    mediaObject.setTimeRange(0, effectInfo.getStartTime());
                    mediaObject.setMixFactor(0);
                    vvPlayer.addScene(scene);
                }
                if (effectInfo.getEndTime() > effectInfo.getStartTime()) {
                    scene = VirtualVideo.createScene();
                    MediaObject mediaObject = scene.addMedia(project.getEditingReverseVideoPath());
                    mediaObject.setTimeRange(effectInfo.getStartTime(), effectInfo.getEndTime());
                    mediaObject.setMixFactor(100);
                    vvPlayer.addScene(scene);
                }
                if (effectInfo.getEndTime() < getDuration()) {
                    scene = VirtualVideo.createScene();
                    MediaObject mediaObject = scene.addMedia(project.getEditingVideoPath());
                    mediaObject.setTimeRange(effectInfo.getEndTime(), getDuration());
                    mediaObject.setMixFactor(0);
                    vvPlayer.addScene(scene);
                }
                break;
            }
        }

        // Without a usable reverse file, a single scene of the editing video uses the project's
        // original mix factor.
        if (!needReverse) {
            Scene scene = VirtualVideo.createScene();
            MediaObject mediaObject = scene.addMedia(project.getEditingVideoPath());
            mediaObject.setTimeRange(0, 0);
            mediaObject.setMixFactor(project.getOriginalMixFactor());
            vvPlayer.addScene(scene);
        }
        // When disabled, no music tracks are added at all, including the clips' original audio.
        if (autoApplyEffects) {
            addMusicTracks(vvPlayer);
        }

        // Every effect is added here, including the REVERSE one already built as scenes. REPEAT
        // also gets the reverse file when it exists.
        for (EffectInfo effectInfo : project.getEffectInfos()) {
            if (effectInfo.getEffectType() ==
                    EffectType.REPEAT &&
                    !TextUtils.isEmpty(project.getEditingReverseVideoPath()) && new File(project.getEditingReverseVideoPath()).exists()) {
                vvPlayer.addEffect(effectInfo.getEffectType(), effectInfo.getStartTime(), effectInfo.getEndTime(), project
                        .getEditingReverseVideoPath());
            } else {
                vvPlayer.addEffect(effectInfo.getEffectType(), effectInfo.getStartTime(), effectInfo.getEndTime());
            }
        }
        // Also writes the filter type back into the project.
        applyFilter(project.getFilterType(), vvPlayer);
        try {
            // With a context, the build happens without the view. Otherwise it goes into
            // videoView.
            if (currentContext != null)
                vvPlayer.build(currentContext);
            else
                vvPlayer.build(videoView);
        } catch (InvalidStateException e) {
        }
    }

    /**
     * Original clip audio is laid end to end. Only clips with an audio path advance the start, so
     * clips of 2 and 3 with audio land at 0–2 and 2–5.
     */
    private void addMusicTracks(VirtualVideo vvPlayer) throws InvalidArgumentException {
        if (project.getOriginalAudioEnabled()) {
            float startTime = 0;
            for (ClipVideoInfo clipInfo : project.getClipVideos()) {
                if (!TextUtils.isEmpty(clipInfo.getAudioPath())) {
                    vvPlayer.addMusic(clipInfo.getAudioPath(), startTime, startTime + clipInfo.getDuration(), project
                            .getOriginalMixFactor(), clipInfo.getSpeed(), true);
                    startTime += clipInfo.getDuration();
                }
            }
        }
        // Called with checkDeleted true, so background music is added even when original audio is
        // enabled. Uses the music's trimmed range.
        if (hasBackgroundMusic(true)) {
            MusicInfoImpl musicInfoImpl = getMusicInfo();
            vvPlayer.addMusic(musicInfoImpl.getMusicPath(), musicInfoImpl.getTrimStart(), musicInfoImpl.getTrimEnd(), project.getMusicMixFactor());
        }
    }

    /**
     * The filter is stored in the project and persisted on the next saveProject.
     */
    public void applyFilter(int filterType, VirtualVideo vvPlayer) {
        project.setFilterType(filterType);
        vvPlayer.changeFilter(filterType);
    }

    /**
     * Immutable. The two-argument form gives 544x960, 8,000,000 video, 5,000,000 audio and 24 fps.
     * The four-argument form lowers video bitrate to 6,000,000.
     */
    public static class EncodeSettings {
        public EncodeSettings(float min, float max) {
            this(544, 960, 8 * 1000 * 1000, 5 * 1000 * 1000, 24, min, max);
        }

        public EncodeSettings(int width, int height, float min, float max) {
            this(width, height, 6 * 1000 * 1000, 5 * 1000 * 1000, 24, min, max);
        }

        public final int width;
        public final int height;
        public final int videoBitrate;
        public final int audioBitrate;
        public final int frameRate;
        public final float minDuration;
        public final float maxDuration;
        /**
         * Length given to music trims and effects without an end: the longest clip, maxDuration.
         */
        public final float defaultDuration;

        EncodeSettings(int width, int height, int videoBitrate, int audioBitrate, int frameRate, float minDuration, float maxDuration)
        {
            this.width = width;
            this.height = height;
            this.videoBitrate = videoBitrate;
            this.audioBitrate = audioBitrate;
            this.frameRate = frameRate;
            this.minDuration = minDuration;
            this.maxDuration = maxDuration;
            this.defaultDuration = maxDuration;
        }

    }
}
