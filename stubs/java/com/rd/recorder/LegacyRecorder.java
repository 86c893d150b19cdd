// Stand-in for the video SDK (com.rd): the recorder for devices without GL recording: the plain base recorder.
package com.rd.recorder;

import android.content.Context;

public class LegacyRecorder extends RecorderBase {
    public LegacyRecorder(Context context) { super(context); }
}
