// Stand-in for the video SDK (com.rd): recorder events with live-stream messages.
package com.rd.recorder;

import com.rd.recorder.api.IRecorderCallBack;

public interface LiveCallBack extends IRecorderCallBack {
    void onLiveMessage(int code, String message);
}
