// Stand-in for the video SDK (com.rd): camera screen settings, kept as given (by setter name).
package com.rd.veuisdk.manager;

import java.util.HashMap;
import java.util.Map;

public class CameraConfiguration {
    public final Map<String, Object> values;

    CameraConfiguration(Map<String, Object> values) { this.values = values; }

    public static class Builder {
        private final Map<String, Object> v = new HashMap<>();

        private Builder put(String key, Object value) {
            v.put(key, value);
            return this;
        }

        public Builder setVideoMinTime(float s) { return put("videoMinTime", s); }

        public Builder setVideoMaxTime(float s) { return put("videoMaxTime", s); }

        public Builder useMultiShoot(boolean b) { return put("multiShoot", b); }

        public Builder setCameraUIType(int t) { return put("cameraUIType", t); }

        public Builder setSingleCameraSaveToAlbum(boolean b) { return put("saveToAlbum", b); }

        public Builder setAudioMute(boolean b) { return put("audioMute", b); }

        public Builder enableFaceu(boolean b) { return put("faceu", b); }

        public Builder setPack(Object pack) { return put("pack", pack); }

        public Builder setDefaultRearCamera(boolean b) { return put("defaultRearCamera", b); }

        public Builder enableAlbum(boolean b) { return put("album", b); }

        public Builder useCustomAlbum(boolean b) { return put("customAlbum", b); }

        public Builder hideMV(boolean b) { return put("hideMV", b); }

        public Builder hidePhoto(boolean b) { return put("hidePhoto", b); }

        public Builder hideRec(boolean b) { return put("hideRec", b); }

        public Builder setCameraMVMinTime(float s) { return put("mvMinTime", s); }

        public Builder setCameraMVMaxTime(float s) { return put("mvMaxTime", s); }

        public Builder enableWatermark(boolean b) { return put("watermark", b); }

        public Builder setCameraTrailerTime(VEOSDBuilder.OSDState state, float s) { return put("trailer_" + state, s); }

        public Builder enableAntiChange(boolean b) { return put("antiChange", b); }

        public Builder enableFrontMirror(boolean b) { return put("frontMirror", b); }

        public Builder setOrientation(int o) { return put("orientation", o); }

        public Builder setCloudMusicUrl(String url) { return put("cloudMusicUrl", url); }

        public Builder enablePlayMusic(boolean b) { return put("playMusic", b); }

        public Builder setFilterUrl(String url) { return put("filterUrl", url); }

        public Builder enableBeauty(boolean b) { return put("beauty", b); }

        public CameraConfiguration get() { return new CameraConfiguration(new HashMap<>(v)); }
    }
}
