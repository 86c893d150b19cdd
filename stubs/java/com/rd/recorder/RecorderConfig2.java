// Stand-in for the video SDK (com.rd): the recorder's view of the video settings.
package com.rd.recorder;

public class RecorderConfig2 {
    public static class VideoConfig2 extends com.rd.recorder.VideoConfig2 {
        public VideoConfig2() {
        }

        public VideoConfig2(int[] params) { super(params); }

        public int getWidth() { return getVideoWidth(); }

        public int getHeight() { return getVideoHeight(); }

        /** {output width, output height}. */
        public int[] getOutputConfig() { return new int[]{getOutputWidth(), getOutputHeight()}; }
    }
}
