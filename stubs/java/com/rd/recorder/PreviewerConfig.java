// Stand-in for the video SDK (com.rd): what a camera previewer is asked for (output size, facing).
package com.rd.recorder;

public class PreviewerConfig {
    public int outputWidth, outputHeight;
    public boolean isEnableFront;
}
