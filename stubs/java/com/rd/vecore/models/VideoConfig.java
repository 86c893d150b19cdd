// Stand-in for the video SDK (com.rd): output settings, kept as given.
package com.rd.vecore.models;

public class VideoConfig {
    private int width, height, frameRate = 30, bitRate;
    private float aspectRatio;
    private boolean hwDecoder = true, hwEncoder = true;

    public void setVideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getVideoWidth() { return width; }

    public int getVideoHeight() { return height; }

    public void setVideoFrameRate(int frameRate) { this.frameRate = frameRate; }

    public int getVideoFrameRate() { return frameRate; }

    public void setVideoEncodingBitRate(int bitRate) { this.bitRate = bitRate; }

    public void setAspectRatio(float ratio) { aspectRatio = ratio; }

    /** Fits the ratio to a longest side of maxWH (0 keeps the source ratio). */
    public void setAspectRatio(int maxWH, float ratio) {
        aspectRatio = ratio;
        if (maxWH > 0 && width > 0 && height > 0) {
            float s = maxWH / (float) Math.max(width, height);
            setVideoSize(Math.round(width * s), Math.round(height * s));
        }
    }

    public void enableHWDecoder(boolean enable) { hwDecoder = enable; }

    public void enableHWEncoder(boolean enable) { hwEncoder = enable; }
}
