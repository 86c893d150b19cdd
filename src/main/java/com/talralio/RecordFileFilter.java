package com.talralio;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the loose files in the work root: clips recorded or exported that no draft has taken
 * into its own directory. Directories (drafts, "editing") are kept.
 */
class RecordFileFilter implements FileFilter {
    final VideoEditManager manager;

    RecordFileFilter(VideoEditManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean accept(File file) {
        return file.isFile();
    }
}
