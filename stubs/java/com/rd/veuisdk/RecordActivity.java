// Stand-in for the video SDK (com.rd): the camera screen; with no camera, Done writes an empty recording file and returns its path.
package com.rd.veuisdk;

import android.content.Intent;

import java.io.File;
import java.io.IOException;

public class RecordActivity extends StandInScreen {
    public static final String EXTRA_MUSIC = "record_music";

    @Override
    protected Intent result() {
        File out = outputFile("record", ".mp4");
        try {
            if (!out.createNewFile()) return null;
        } catch (IOException e) {
            return null;
        }
        return new Intent().putExtra("intent_key_video_path", out.getPath());
    }
}
