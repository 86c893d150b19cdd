// Stand-in for the video SDK (com.rd): editor screen settings, kept as given (by setter name).
package com.rd.veuisdk.manager;

import java.util.HashMap;
import java.util.Map;

public class UIConfiguration {
    public final Map<String, Object> values;

    UIConfiguration(Map<String, Object> values) { this.values = values; }

    public enum ClipEditingModules {
        IMAGE_DURATION_CONTROL, EDIT, TRIM, VIDEO_SPEED_CONTROL, SPLIT, COPY, PROPORTION, SORT, TEXT, REVERSE, TRANSITION
    }

    public enum EditAndExportModules {
        SOUNDTRACK, DUBBING, FILTER, TITLING, SPECIAL_EFFECTS, CLIP_EDITING
    }

    public static class Builder {
        private final Map<String, Object> v = new HashMap<>();

        private Builder put(String key, Object value) {
            v.put(key, value);
            return this;
        }

        public Builder useCustomAlbum(boolean b) { return put("customAlbum", b); }

        public Builder enableWizard(boolean b) { return put("wizard", b); }

        public Builder enableAutoRepeat(boolean b) { return put("autoRepeat", b); }

        public Builder setVoiceLayoutType(int t) { return put("voiceLayoutType", t); }

        public Builder setAlbumSupportFormat(int f) { return put("albumSupportFormat", f); }

        public Builder setVideoProportion(int p) { return put("videoProportion", p); }

        public Builder setFilterType(int t) { return put("filterType", t); }

        public Builder setMediaCountLimit(int n) { return put("mediaCountLimit", n); }

        public Builder enableAlbumCamera(boolean b) { return put("albumCamera", b); }

        public Builder setEditAndExportModuleVisibility(EditAndExportModules m, boolean visible) { return put(m.name(), visible); }

        public Builder setClipEditingModuleVisibility(ClipEditingModules m, boolean visible) { return put(m.name(), visible); }

        public Builder enableMV(boolean b, String url) { return put("mv", b).put("mvUrl", url); }

        public Builder enableNewMV(boolean b, String url) { return put("mv", b).put("newMvUrl", url); }

        public Builder setMusicUrl(String url) { return put("musicUrl", url); }

        public Builder setCloudMusicUrl(String url) { return put("cloudMusicUrl", url); }

        public Builder setNewMusicUrl(String url) { return put("newMusicUrl", url); }

        public Builder setNewCloudMusicUrl(String url) { return put("newCloudMusicUrl", url); }

        public Builder setTitlingUrl(String url) { return put("titlingUrl", url); }

        public Builder setFontUrl(String url) { return put("fontUrl", url); }

        public Builder setSpecialEffectsUrl(String url) { return put("specialEffectsUrl", url); }

        public Builder setFilterUrl(String url) { return put("filterUrl", url); }

        public Builder setTransitionUrl(String url) { return put("transitionUrl", url); }

        public Builder enableLocalMusic(boolean b) { return put("localMusic", b); }

        public Builder enableTitlingAndSpecialEffectOuter(boolean b) { return put("titlingAndSpecialEffectOuter", b); }

        public UIConfiguration get() { return new UIConfiguration(new HashMap<>(v)); }
    }
}
