// Stand-in for the video SDK (com.rd): records the screen; here start writes the output file and stop closes it.
package com.rd.recorder;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class ScreenRecorder implements com.rd.recorder.api.IRecorderSourceCustom {
    private boolean running;

    public ScreenRecorder(Context context) {
    }

    public void startRecord(int mode, String path, String title, double size) throws RecorderStateException {
        try {
            File f = new File(path);
            if (f.getParentFile() != null) f.getParentFile().mkdirs();
            f.createNewFile();
        } catch (IOException e) {
            throw new RecorderStateException(-1, e.getMessage());
        }
        running = true;
    }

    public boolean isRunning() { return running; }

    public boolean stop() {
        boolean was = running;
        running = false;
        return was;
    }

    public void release() { running = false; }
}
