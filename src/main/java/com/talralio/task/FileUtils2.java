package com.talralio.task;

import android.content.Context;

import java.io.File;

/**
 * The short-video workspace on disk: a root folder (given to init) and named folders under it.
 */
public class FileUtils2 {
    private static File rootDirectory;

    public static void init(Context context, File root) {
        rootDirectory = root;
        rootDirectory.mkdirs();
    }

    public static String getRootDirectory() {
        return rootDirectory.getAbsolutePath();
    }

    /**
     * Makes the folder under the root if it is missing; returns its path.
     */
    public static String createDirectory(String name) {
        File dir = new File(rootDirectory, name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Same as createDirectory: the folder under the root, made if missing.
     */
    public static String getDirectory(String name) {
        return createDirectory(name);
    }

    /**
     * A new file name in the "temp" folder, e.g. temp/reverse_1589000000000.mp4.
     */
    public static String getTempFilePath(String prefix, String extension) {
        return new File(createDirectory("temp"), prefix + "_" + System.currentTimeMillis() + "." + extension)
                .getAbsolutePath();
    }

    /**
     * Deletes the folder and everything in it.
     */
    public static boolean deleteDirectory(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDirectory(child);
                } else {
                    child.delete();
                }
            }
        }
        return dir.delete();
    }
}
