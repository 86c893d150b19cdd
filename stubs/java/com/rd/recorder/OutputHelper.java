// Stand-in for the video SDK (com.rd): where recordings go.
package com.rd.recorder;

import java.io.File;

public final class OutputHelper {
    private static String outputDir = System.getProperty("java.io.tmpdir");
    private static String snapshotPath;

    private OutputHelper() {
    }

    public static void setOutputDir(String dir) {
        if (dir != null) outputDir = dir;
    }

    /** A new file path in the output dir with the given extension. */
    public static String createFilePath(String ext) {
        new File(outputDir).mkdirs();
        return new File(outputDir, "rec_" + System.currentTimeMillis() + (ext.startsWith(".") ? ext : "." + ext)).getPath();
    }

    /** The path the next snapshot is written to; null for a new file in the output dir. */
    public static void setSnapshotPath(String path) { snapshotPath = path; }

    /** The asked snapshot path (once), else a new file path with the given extension. */
    public static String takeSnapshotPath(String ext) {
        String path = snapshotPath;
        snapshotPath = null;
        return path != null ? path : createFilePath(ext);
    }
}
