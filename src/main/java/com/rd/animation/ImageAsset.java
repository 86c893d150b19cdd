/*
 * Immutable record of one image asset: its pixel width and height, id, file name and directory,
 * all fixed in the constructor and read through getters.
 */
package com.rd.animation;

/**
 * Data class for internal image asset loading data.
 */

public class ImageAsset {
    private final int width;
    private final int height;
    private final String id;
    private final String fileName;
    private final String dirName;

    public ImageAsset(int width, int height, String id, String fileName, String dirName) {
        this.width = width;
        this.height = height;
        this.id = id;
        this.fileName = fileName;
        this.dirName = dirName;
    }

    public String getDirName() {
        return dirName;
    }

    public int getWidth() {
        return width;
    }

    public String getFileName() {
        return fileName;
    }

    public String getId() {
        return id;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Puts every field on one line for logging, with the string fields wrapped in single quotes.
     */
    @Override public String toString() {
        return "LottieImageAsset{" +
                "width=" + width +
                ", height=" + height +
                ", id='" + id + '\'' +
                ", fileName='" + fileName + '\'' +
                ", dirName='" + dirName + '\'' +
                '}';
    }
}
