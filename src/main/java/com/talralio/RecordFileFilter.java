package com.talralio;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts what a finished recording leaves in the work root: loose files and the "temp" folder of
 * FileUtils2.getTempFilePath. Other folders (projects' own, "editing") are kept.
 */
class RecordFileFilter implements FileFilter {
    final VideoEditManager manager;

    RecordFileFilter(VideoEditManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean accept(File file) {
        return file.isFile() || (file.isDirectory() && file.getName().equals("temp"));
    }
}
