// Stand-in for the video SDK (com.rd): receives camera preview frames (NV21).
package com.rd.recorder.api;

public interface IRecorderPreivewCallBack {
    void onPreviewFrame(byte[] data, int width, int height);
}
