// Stand-in for the video SDK (com.rd): where recordings go.
package com.rd.recorder;

import java.io.File;

public final class OutputHelper {
    private static String outputDir = System.getProperty("java.io.tmpdir");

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
}
