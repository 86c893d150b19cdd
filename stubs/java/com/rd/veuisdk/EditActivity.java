// Stand-in for the video SDK (com.rd): the editor; Done exports the first clip (a copy) and returns edit_result and edit_audio_info.
package com.rd.veuisdk;

import android.content.Intent;

import java.io.File;
import java.util.ArrayList;

public class EditActivity extends StandInScreen {
    public static final String EXTRA_MEDIA = "edit_media";

    @Override
    protected Intent result() {
        ArrayList<String> media = getIntent().getStringArrayListExtra(EXTRA_MEDIA);
        File out = outputFile("edit", ".mp4");
        if (media == null || media.isEmpty() || !copy(media.get(0), out)) return null;
        return new Intent().putExtra("edit_result", out.getPath())
                .putExtra("edit_audio_info", (android.os.Parcelable) getIntent().getParcelableExtra("edit_audio_info"));
    }
}
