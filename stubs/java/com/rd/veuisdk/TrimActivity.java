// Stand-in for the video SDK (com.rd): the trim screen; Done returns the whole clip (trim_* extras: path, 0..duration, full frame).
package com.rd.veuisdk;

import android.content.Intent;
import android.graphics.Rect;

import com.rd.vecore.models.MediaObject;

public class TrimActivity extends StandInScreen {
    public static final String EXTRA_MEDIA = "trim_input";

    @Override
    protected Intent result() {
        String path = getIntent().getStringExtra(EXTRA_MEDIA);
        if (path == null) return null;
        MediaObject.Info info = MediaObject.probe(path);
        return new Intent().putExtra("trim_media_path", path).putExtra("trim_start_time", 0f)
                .putExtra("trim_end_time", info.duration).putExtra("trim_crop_rect", new Rect(0, 0, info.width, info.height));
    }
}
