/*
 * Holds the clip paths for the editor, shows how many there are and keeps them across recreation.
 * Each SDK round trip carries a request code, and onActivityResult either appends album picks or
 * swaps the whole list for the edited file.
 */
package tech.selrodor.videoediting.ui.editing;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.rd.vecore.exception.InvalidArgumentException;
import com.rd.veuisdk.SdkEntry;

import butterknife.ButterKnife;

import java.util.ArrayList;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.ui.base.BaseActivity;
import tech.selrodor.videoediting.ui.upload.UploadActivity;
import tech.selrodor.videoediting.utils.MessageUtils;

/**
 * Editor screen over a list of clips (the "media_list" extra). Clips are added from the album; the
 * music, voice-over, filter, effect and mask options are done in the video SDK's editor, whose
 * result becomes the one clip. Saving a single clip opens the upload screen; several are first
 * joined in the SDK's editor.
 */
public class VideoEditingActivity extends BaseActivity {
    /**
     * The codes keep the three SDK round trips apart in onActivityResult; REQUEST_SAVE differs
     * from REQUEST_EDIT only in going on to upload afterwards.
     */
    private static final int REQUEST_ADD_VIDEO = 201;
    private static final int REQUEST_EDIT = 202;
    private static final int REQUEST_SAVE = 203;

    TextView mClipsText;

    private ArrayList<String> clips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_editing);
        ButterKnife.bind(this);
        // Saved state wins over the intent, so clips added or edited before a recreation are kept;
        // a missing list becomes empty, which keeps showClips and onSaveClicked free of null
        // checks.
        clips = savedInstanceState != null ? savedInstanceState.getStringArrayList("media_list")
                : getIntent().getStringArrayListExtra("media_list");
        if (clips == null) {
            clips = new ArrayList<>();
        }
        showClips();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("media_list", clips);
    }

    private void showClips() {
        mClipsText.setText(getString(R.string.editing_clip_count, clips.size()));
    }

    private void openSdkEditor(int requestCode) {
        try {
            SdkEntry.editMedia(this, clips, requestCode);
        } catch (InvalidArgumentException e) {
            MessageUtils.showToast(this, getString(R.string.editing_video_add));
        }
    }

    public void onBackClicked() {
        onBackPressed();
    }

    public void onSaveClicked() {
        // Exactly one clip is uploaded as it is; any other count, including zero, goes through the
        // SDK editor under REQUEST_SAVE.
        if (clips.size() == 1) {
            openUpload(clips.get(0));
        } else {
            openSdkEditor(REQUEST_SAVE);
        }
    }

    private void openUpload(String path) {
        Intent intent = new Intent(this, UploadActivity.class);
        intent.putExtra("file_path", path);
        startActivity(intent);
        // Finishing takes the editor off the back stack, so back from upload does not return here.
        finish();
    }

    public void onVideoAddClicked() {
        SdkEntry.openAlbum(this, 0, REQUEST_ADD_VIDEO);
    }

    public void onAudioAddClicked() {
        openSdkEditor(REQUEST_EDIT);
    }

    public void onAudioRecordClicked() {
        openSdkEditor(REQUEST_EDIT);
    }

    public void onFilterOptionClicked() {
        openSdkEditor(REQUEST_EDIT);
    }

    public void onEffectOptionClicked() {
        openSdkEditor(REQUEST_EDIT);
    }

    public void onMaskOptionClicked() {
        openSdkEditor(REQUEST_EDIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the clips and their count unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_ADD_VIDEO) {
            ArrayList<String> picked = data.getStringArrayListExtra("album_result");
            if (picked != null) {
                clips.addAll(picked);
            }
        } else if (requestCode == REQUEST_EDIT || requestCode == REQUEST_SAVE) {
            String edited = data.getStringExtra("edit_result");
            if (edited != null) {
                // The edited file replaces every clip, so three clips edited into one leave a list
                // of size one.
                clips.clear();
                clips.add(edited);
                if (requestCode == REQUEST_SAVE) {
                    openUpload(edited);
                    // Returns early because openUpload finishes this screen, so no count refresh
                    // is needed.
                    return;
                }
            }
        }
        showClips();
    }
}
