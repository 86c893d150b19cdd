/*
 * Joins every clip from manager.getClipVideos() into one video, one scene per clip at that clip's
 * speed. It builds the video and exports it to a temp mp4 using the shared encodeSettings. On
 * success the project's editing video path is pointed at the new file. Every callback call,
 * whether start, progress or result, is posted to the main looper, so the export may report from
 * any thread; a null callback is allowed and each post skips it.
 */
package com.talralio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talralio.model.ClipVideoInfo;
import com.talralio.task.FileUtils2;
import com.rd.vecore.VirtualVideo;
import com.rd.vecore.exception.InvalidArgumentException;
import com.rd.vecore.exception.InvalidStateException;
import com.rd.vecore.listener.ExportListener;
import com.rd.vecore.models.MediaObject;
import com.rd.vecore.models.Scene;
import com.rd.vecore.models.VideoConfig;

import java.util.List;

/**
 * Joins the project's clips, each at its own speed, into one video that becomes the editing video.
 * The callback hears of it on the main thread; with no clip, or a clip that cannot be read, the
 * join fails.
 */
class FastSaveTask implements Runnable {
    final VideoEditManager manager;
    private final Context context;
    private final VideoEditManager.JoinCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    FastSaveTask(VideoEditManager manager, Context context, VideoEditManager.JoinCallback callback) {
        this.manager = manager;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Posted first, so on the main queue it comes before any onJoining or onJoinPost posted
        // later by this run.
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onJoinStart();
            }
        });
        // The manager's list is used as it stands, not copied, so the clips added before run()
        // starts are the ones joined.
        List<ClipVideoInfo> clips = manager.getClipVideos();
        VirtualVideo video = new VirtualVideo();
        try {
            for (ClipVideoInfo clip : clips) {
                Scene scene = VirtualVideo.createScene();
                // An unreadable clip path throws InvalidArgumentException here, which ends the
                // whole join through the catch below.
                MediaObject mediaObject = scene.addMedia(clip.getVideoPath());
                mediaObject.setSpeed(clip.getSpeed());
                video.addScene(scene);
            }
            video.build(context);
        } catch (InvalidArgumentException | InvalidStateException e) {
            video.release();
            post(false);
            return;
        }
        // The output goes under the temp folder of FileUtils2, named with the "join" prefix and
        // mp4 extension.
        final String outPath = FileUtils2.getTempFilePath("join", "mp4");
        // Size, frame rate and bitrate come from the static settings shared with TrimActivity's
        // export, so joined and trimmed clips use the same encoding.
        VideoEditManager.EncodeSettings settings = VideoEditManager.encodeSettings;
        VideoConfig config = new VideoConfig();
        config.setVideoSize(settings.width, settings.height);
        config.setVideoFrameRate(settings.frameRate);
        config.setVideoEncodingBitRate(settings.videoBitrate);
        video.export(context, outPath, config, new ExportListener() {
            @Override
            public void onExportStart() {
            }

            @Override
            public boolean onExporting(int progress, int max) {
                mainHandler.post(() -> {
                    if (callback != null) {
                        callback.onJoining(progress, max);
                    }
                });
                // Answers true on every tick; progress is only reported, never used to stop the
                // export.
                return true;
            }

            @Override
            public void onExportEnd(int result) {
                // The video is released whatever the result, before the project or the callback
                // hears of it.
                video.release();
                // Any result at or above RESULT_SUCCESS counts as success; only then does the
                // project switch to outPath.
                if (result >= VirtualVideo.RESULT_SUCCESS) {
                    manager.project.setEditingVideoPath(outPath);
                }
                // Uses the same comparison as above, so the callback's flag always agrees with
                // whether the project path was changed.
                post(result >= VirtualVideo.RESULT_SUCCESS);
            }
        });
    }

    /**
     * Hops to the main looper, since onExportEnd and the catch above may run off the main thread.
     */
    private void post(boolean result) {
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onJoinPost(result);
            }
        });
    }
}
