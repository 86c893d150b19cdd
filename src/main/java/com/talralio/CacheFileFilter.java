package com.talralio;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts only the "temp" folder of the work root, where FileUtils2.getTempFilePath puts its files.
 */
class CacheFileFilter implements FileFilter {
    final VideoEditManager manager;

    CacheFileFilter(VideoEditManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean accept(File file) {
        return file.isDirectory() && file.getName().equals("temp");
    }
}
