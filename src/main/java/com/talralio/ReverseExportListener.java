package com.talralio;

import com.rd.vecore.VirtualVideo;
import com.rd.vecore.listener.ExportListener;

import java.io.File;

/**
 * Ends the reverse export of the editing video: on success the project takes the reversed file and
 * the manager's progress listener is told; otherwise the partial file is deleted.
 */
class ReverseExportListener implements ExportListener {
    final VideoEditManager manager;
    private final String taskPath;

    ReverseExportListener(VideoEditManager manager, String taskPath) {
        this.manager = manager;
        this.taskPath = taskPath;
    }

    @Override
    public void onExportStart() {
    }

    @Override
    public boolean onExporting(int progress, int max) {
        return true;
    }

    @Override
    public void onExportEnd(int result) {
        if (result >= VirtualVideo.RESULT_SUCCESS && manager.project != null) {
            manager.project.setEditingReverseVideoPath(taskPath);
            if (manager.progressListener != null) {
                manager.progressListener.onReverseSuccessed();
            }
        } else {
            new File(taskPath).delete();
        }
    }
}
