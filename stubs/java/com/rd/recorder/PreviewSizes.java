// Stand-in for the video SDK (com.rd): preview sizes.
package com.rd.recorder;

public class PreviewSizes {
    public static class IntPair {
        public final int width, height;

        public IntPair(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
