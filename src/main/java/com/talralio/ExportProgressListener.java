package com.talralio;

import android.text.TextUtils;
import android.view.WindowManager;

import com.talralio.model.ClipVideoInfo;
import com.talralio.model.ShortVideoInfoImpl;
import com.talralio.task.DialogFactory;
import com.talralio.ui.ProgressDialog;
import com.rd.vecore.VirtualVideo;
import com.rd.vecore.listener.ExportListener;

import java.io.File;

/**
 * Shows export progress for TrimActivity and appends the exported file to the project as a clip.
 */
class ExportProgressListener implements ExportListener {
    final TrimActivity activity;

    ExportProgressListener(TrimActivity activity) {
        this.activity = activity;
    }

    private ProgressDialog progressDialog;

    @Override
    public void onExportStart() {
        // Created only once, so a retried export reuses the same dialog.
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(activity, activity.getString(R.string.join_media), true, false);
            progressDialog.show();
        }
        // Keeps the screen on while exporting.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public boolean onExporting(int currentPosition, int duration) {
        if (progressDialog != null) {
            progressDialog.setProgress(currentPosition);
            progressDialog.setMax(duration);
        }
        return true;
    }

    @Override
    public void onExportEnd(int resultCode) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Released on every result, whether success or failure.
        if (activity.virtualVideo != null) {
            activity.virtualVideo.release();
            activity.virtualVideo = null;
        }
        // Any code at or above RESULT_SUCCESS counts as success. The clip's last flag is true only
        // for RESULT_SUCCESS_AND_ALL_KEY_FRAMES.
        if (resultCode >= VirtualVideo.RESULT_SUCCESS) {

            if (!TextUtils.isEmpty(activity.outputPath)) {
                ShortVideoInfoImpl project = VideoEditManager.getInstance().getProject();
                ClipVideoInfo clipInfo =
                        new ClipVideoInfo(activity.outputPath, null, 1.0f, resultCode == VirtualVideo.RESULT_SUCCESS_AND_ALL_KEY_FRAMES);
                project.getClipVideos().add(clipInfo);
                project.setImporedVideo(true);
                activity.finishEditing();
            }

            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } else {
            // Deletes partial output. A cancelled export ends silently.
            new File(activity.outputPath).delete();
            if (resultCode != VirtualVideo.RESULT_SAVE_CANCEL) {
                if (resultCode == VirtualVideo.RESULT_CORE_ERROR_ENCODE_VIDEO || resultCode == VirtualVideo.RESULT_CORE_ERROR_OPEN_VIDEO_ENCODER) {
                    // Encoder failures retry once with hardware codec off; clearing the flag stops
                    // a second retry.
                    if (activity.hwCodec) {
                        activity.hwCodec = false;
                        activity.exportVideo();
                        return;
                    }
                }

                // Other failures keep the dialog showing an error and make it cancellable.
                progressDialog.setMessage(activity.getString(R.string.generate_video_fail));
                progressDialog.setCancelable(true);
            }
        }
    }
}
