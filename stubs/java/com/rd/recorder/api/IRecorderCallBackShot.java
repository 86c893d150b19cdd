// Stand-in for the video SDK (com.rd): recorder events with screenshots.
package com.rd.recorder.api;

public interface IRecorderCallBackShot extends IRecorderCallBack {
    void onScreenShot(int result, String path);
}
