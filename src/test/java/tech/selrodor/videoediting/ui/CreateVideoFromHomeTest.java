package tech.selrodor.videoediting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.rd.veuisdk.model.AudioMusicInfo;

import java.io.ByteArrayInputStream;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.ui.upload.UploadActivity;

/** Home's ways to a new video: the camera (refused licence, then the SDK's results), and a video shared by another app. */
@RunWith(RobolectricTestRunner.class)
public class CreateVideoFromHomeTest {

    private HomeActivity home(Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    @Test
    public void newVideoWithoutTheLicenceSaysSomethingIsNotRight() {
        HomeActivity home = home(new Intent());
        home.onNewVideoClicked(); // what btn_new is bound to (ButterKnife's click debouncer is static across tests)
        boolean shown = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView description = dialog.findViewById(R.id.textDescription);
            shown |= description != null && home.getString(R.string.something_not_right).equals(description.getText().toString());
        }
        assertTrue(shown);
    }

    @Test
    public void recordedThenEditedVideoGoesToThePublishScreen() {
        HomeActivity home = home(new Intent());
        // Behind the gate: the SDK's camera answers with a recording, its editor with the edited file.
        home.onActivityResult(111, Activity.RESULT_OK, new Intent().putExtra("intent_key_video_path", "/data/rec.mp4"));
        AudioMusicInfo audio = new AudioMusicInfo("/data/music.mp3", "Tune", 0, 0, 0);
        home.onActivityResult(102, Activity.RESULT_OK, new Intent().putExtra("edit_result", "/data/edited.mp4")
                .putExtra("edit_audio_info", audio));
        Intent upload = shadowOf(home).getNextStartedActivity();
        assertEquals(UploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("/data/edited.mp4", upload.getStringExtra("file_path"));
        assertEquals("Tune", ((AudioMusicInfo) upload.getParcelableExtra("audio_info")).getName());
    }

    @Test
    public void sharedVideoIsCopiedIntoTheCache() throws Exception {
        Uri shared = Uri.parse("content://media.example/video/holiday.mp4");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(shared, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        HomeActivity home = home(new Intent(Intent.ACTION_SEND).setType("video/mp4").putExtra(Intent.EXTRA_STREAM, shared));
        File copy = new File(home.getCacheDir(), "holiday.mp4");
        for (int i = 0; i < 100 && copy.length() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, copy.length());
    }

    @Test
    public void sharedNameLeadingOutOfTheCacheIsRefused() throws Exception {
        Uri shared = Uri.parse("content://media.example/video/..");
        ByteArrayInputStream content = new ByteArrayInputStream(new byte[]{1, 2, 3});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(shared, content);
        home(new Intent(Intent.ACTION_VIEW, shared));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, content.available()); // never opened: the target would be the cache's parent
    }
}
