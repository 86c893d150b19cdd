/*
 * Records one clip per press of the record button, then joins all the project's clips and opens
 * the release screen. onBegin starts the SDK camera for REQUEST_RECORD. A returned path is added
 * as a clip at speed 1.0 and joinVideos runs with this activity as its callback. A successful join
 * opens the release screen for REQUEST_RELEASE, and that screen's result code is passed up as this
 * activity's own result before it finishes.
 */
package com.talralio;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.talralio.model.ClipVideoInfo;
import com.talralio.ui.ExtBtnRecord;
import com.rd.veuisdk.SdkEntry;

/**
 * Records clips for the current project: holding the record button opens the SDK's camera, each
 * recorded video becomes a clip of the project, and the clips are then joined and the release
 * screen opened.
 */
public class RecorderActivity extends AppCompatActivity implements ExtBtnRecord.OnRecordListener,
        VideoEditManager.JoinCallback {
    /**
     * The two request codes tell a camera result apart from a release-screen result in
     * onActivityResult.
     */
    private static final int REQUEST_RECORD = 1;
    private static final int REQUEST_RELEASE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorder);
        ExtBtnRecord recordButton = findViewById(R.id.btn_record);
        recordButton.setOnRecordListener(this);
    }

    @Override
    public void onBegin() {
        SdkEntry.record(this, REQUEST_RECORD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, missing data or an empty path adds no clip and starts no join.
        if (requestCode == REQUEST_RECORD && resultCode == RESULT_OK && data != null) {
            String videoPath = data.getStringExtra("intent_key_video_path");
            if (!TextUtils.isEmpty(videoPath)) {
                // The clip goes into the manager's shared list, so the join covers this recording
                // and every clip added before it.
                VideoEditManager.getInstance().getClipVideos().add(new ClipVideoInfo(videoPath, null, 1.0f, false));
                VideoEditManager.getInstance().joinVideos(this, this);
            }
        } else if (requestCode == REQUEST_RELEASE) {
            setResult(resultCode);
            finish();
        }
    }

    /**
     * No progress is shown while clips are joined.
     */
    @Override
    public void onJoinStart() {
    }

    @Override
    public void onJoining(int position, int scale) {
    }

    @Override
    public void onJoinPost(boolean result) {
        // On a failed join nothing is opened and this screen stays; nothing here removes the clip
        // just added.
        if (result) {
            VideoEditManager.getInstance().startReleaseActivity(this, REQUEST_RELEASE);
        }
    }
}
