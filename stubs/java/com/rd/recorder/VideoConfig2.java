// Stand-in for the video SDK (com.rd): video recording settings (preview, video and output sizes, rate, bit rate, key frames, facing).
package com.rd.recorder;

import java.util.Arrays;

public class VideoConfig2 {
    int previewWidth = 640, previewHeight = 480, videoWidth = 480, videoHeight = 640, outputWidth, outputHeight;
    int frameRate = 24, bitrate = 1500 * 1000, keyFrameTime = 1;
    boolean front = true, isDefault;

    public VideoConfig2() {
    }

    public VideoConfig2(int[] p) {
        previewWidth = p[0]; previewHeight = p[1]; videoWidth = p[2]; videoHeight = p[3]; outputWidth = p[4]; outputHeight = p[5];
        frameRate = p[6]; bitrate = p[7]; keyFrameTime = p[8]; front = p[9] != 0; isDefault = p[10] != 0;
    }

    public int[] getParams() {
        return new int[]{previewWidth, previewHeight, videoWidth, videoHeight, outputWidth, outputHeight, frameRate, bitrate,
                keyFrameTime, front ? 1 : 0, isDefault ? 1 : 0};
    }

    public boolean isSame(VideoConfig2 o) { return o != null && Arrays.equals(getParams(), o.getParams()); }

    public void setDefault(boolean b) { isDefault = b; }

    public void setPreviewSize(int w, int h) {
        previewWidth = w;
        previewHeight = h;
    }

    public int getPreviewWidth() { return previewWidth; }

    public int getPreviewHeight() { return previewHeight; }

    public void setVideoSize(int w, int h) {
        videoWidth = w;
        videoHeight = h;
    }

    public void setSize(int w, int h) { setVideoSize(w, h); }

    public int getVideoWidth() { return videoWidth; }

    public int getVideoHeight() { return videoHeight; }

    public void setOutputSize(int w, int h) {
        outputWidth = w;
        outputHeight = h;
    }

    /** The output size, the video size when none is set. */
    public int getOutputWidth() { return outputWidth > 0 ? outputWidth : videoWidth; }

    public int getOutputHeight() { return outputHeight > 0 ? outputHeight : videoHeight; }

    public int getFrameRate() { return frameRate; }

    public void setFrameRate(int fps) { frameRate = fps; }

    public int getBitrate() { return bitrate; }

    public void setBitrate(int bps) { bitrate = bps; }

    public int getKeyFrameTime() { return keyFrameTime; }

    public void setKeyFrameTime(int s) { keyFrameTime = s; }

    public boolean getIsFront() { return front; }

    public void setIsFront(boolean b) { front = b; }
}
