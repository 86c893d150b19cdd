package tech.selrodor.videoediting.ui;

import com.rd.vecore.VirtualVideo;
import com.rd.vecore.listener.ExportListener;

import tech.selrodor.videoediting.utils.DialogUtils;

/**
 * Bridges the export engine back to HomeActivity, keeping the output path and title needed once
 * rendering ends.
 */
class VideoExportListener implements ExportListener {
    final HomeActivity activity;
    final String outputPath;
    final String videoTitle;

    VideoExportListener(HomeActivity activity, String outputPath, String videoTitle) {
        this.activity = activity;
        this.outputPath = outputPath;
        this.videoTitle = videoTitle;
    }

    @Override
    public void onExportStart() {
    }

    @Override
    public boolean onExporting(int currentPos, int durationMs) {
        return true;
    }

    @Override
    public void onExportEnd(int errorCode) {
        // Every end closes the progress dialog and releases the export; only a success (errorCode
        // at or above RESULT_SUCCESS) also drops the source and hands the rendered file on.
        DialogUtils.dismissProgressDialog();
        if (errorCode >= VirtualVideo.RESULT_SUCCESS) {
            activity.afterRender(this.outputPath);
        }
        activity.releaseExport();
        if (errorCode >= VirtualVideo.RESULT_SUCCESS) {
            activity.onVideoDownloaded(this.videoTitle);
        }
    }
}
