// Stand-in for the video SDK (com.rd): what a camera previewer reports to the recorder.
package com.rd.recorder;

public interface ICameraPreviewerCallback {
    void onPrepared(Object previewer, int result, String message);

    void onCamera(Object previewer, int result, String message);

    void onPreviewFrame(Object previewer, int format, byte[] data, int width, int height);
}
