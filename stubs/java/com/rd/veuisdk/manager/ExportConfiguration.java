// Stand-in for the video SDK (com.rd): export settings, kept as given.
package com.rd.veuisdk.manager;

import android.graphics.RectF;

public class ExportConfiguration {
    public String savePath, trailerPath, watermarkPath, textWatermarkContent;
    public int videoMaxWH, exportVideoFrameRate, watermarkShowMode, textWatermarkSize, textWatermarkColor, textWatermarkShadowColor;
    public double videoBitRate;
    public float trailerDuration, exportVideoDuration, importVideoDuration;
    public boolean enableTextWatermark;
    public RectF watermarkShowRectF;

    /** The bit rate (given in Mbps) in bits per second. */
    public int getVideoBitratebps() { return (int) (videoBitRate * 1000 * 1000); }

    public int getVideoMaxWH() { return videoMaxWH; }

    public static class Builder {
        private final ExportConfiguration c = new ExportConfiguration();

        public Builder setSavePath(String p) { c.savePath = p; return this; }

        public Builder setVideoMaxWH(int wh) { c.videoMaxWH = wh; return this; }

        public Builder setVideoBitRate(double mbps) { c.videoBitRate = mbps; return this; }

        public Builder setVideoFrameRate(int fps) { c.exportVideoFrameRate = fps; return this; }

        public Builder setTrailerPath(String p) { c.trailerPath = p; return this; }

        public Builder setTrailerDuration(float s) { c.trailerDuration = s; return this; }

        public Builder setVideoDuration(float s) { c.exportVideoDuration = s; return this; }

        public Builder setImportVideoDuration(float s) { c.importVideoDuration = s; return this; }

        public Builder setWatermarkPath(String p) { c.watermarkPath = p; return this; }

        public Builder setWatermarkShowMode(int m) { c.watermarkShowMode = m; return this; }

        public Builder enableTextWatermark(boolean b) { c.enableTextWatermark = b; return this; }

        public Builder setTextWatermarkContent(String s) { c.textWatermarkContent = s; return this; }

        public Builder setTextWatermarkSize(int size) { c.textWatermarkSize = size; return this; }

        public Builder setTextWatermarkColor(int color) { c.textWatermarkColor = color; return this; }

        public Builder setTextWatermarkShadowColor(int color) { c.textWatermarkShadowColor = color; return this; }

        public Builder setWatermarkPosition(RectF r) { c.watermarkShowRectF = r; return this; }

        public ExportConfiguration get() { return c; }
    }
}
