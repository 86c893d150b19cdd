// Stand-in for the video SDK (com.rd): trim screen settings, kept as given (by setter name).
package com.rd.veuisdk.manager;

import java.util.HashMap;
import java.util.Map;

public class TrimConfiguration {
    public final Map<String, Object> values;

    TrimConfiguration(Map<String, Object> values) { this.values = values; }

    public static class Builder {
        private final Map<String, Object> v = new HashMap<>();

        private Builder put(String key, Object value) {
            v.put(key, value);
            return this;
        }

        public Builder setVideoMaxWH(int wh) { return put("videoMaxWH", wh); }

        public Builder setVideoBitRate(double mbps) { return put("videoBitRate", mbps); }

        public Builder setDefault1x1CropMode(boolean b) { return put("default1x1", b); }

        public Builder enable1x1(boolean b) { return put("enable1x1", b); }

        public Builder setTrimReturnMode(int m) { return put("trimReturnMode", m); }

        public Builder setTrimType(int t) { return put("trimType", t); }

        public Builder setTrimDuration(float s) { return put("trimDuration", s); }

        public Builder setTrimDuration(float min, float max) { return put("trimMinDuration", min).put("trimMaxDuration", max); }

        public TrimConfiguration get() { return new TrimConfiguration(new HashMap<>(v)); }
    }
}
