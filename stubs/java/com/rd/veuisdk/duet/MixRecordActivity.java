// Stand-in for the video SDK (com.rd): the duet recorder; Done writes the duet (a copy of video_path) and returns video_path, edit_audio_info, duet_user_id.
package com.rd.veuisdk.duet;

import android.content.Intent;

import com.rd.veuisdk.StandInScreen;

import java.io.File;

public class MixRecordActivity extends StandInScreen {
    @Override
    protected Intent result() {
        File out = outputFile("duet", ".mp4");
        if (!copy(getIntent().getStringExtra("video_path"), out)) return null;
        Intent data = new Intent().putExtra("video_path", out.getPath())
                .putExtra("edit_audio_info", (android.os.Parcelable) getIntent().getParcelableExtra("edit_audio_info"));
        if (getIntent().hasExtra("duet_user_id")) data.putExtra("duet_user_id", getIntent().getStringExtra("duet_user_id"));
        return data;
    }
}
