package com.talralio;

import com.talralio.model.ClipVideoInfo;
import com.talralio.model.ShortVideoInfoImpl;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the loose files in the work root that the current project does not use: its clips, their
 * audio and its editing and reversed videos are kept, as are directories.
 */
class CacheFileFilter implements FileFilter {
    final VideoEditManager manager;

    CacheFileFilter(VideoEditManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean accept(File file) {
        if (!file.isFile()) {
            return false;
        }
        ShortVideoInfoImpl project = manager.project;
        if (project == null) {
            return true;
        }
        String path = file.getAbsolutePath();
        if (path.equals(project.getEditingVideoPath()) || path.equals(project.getEditingReverseVideoPath())) {
            return false;
        }
        for (ClipVideoInfo clip : project.getClipVideos()) {
            if (path.equals(clip.getVideoPath()) || path.equals(clip.getAudioPath())) {
                return false;
            }
        }
        return true;
    }
}
