/*
 * Drives HomeActivity's routes into making a video under Robolectric by calling its click handlers
 * and onActivityResult directly, with request codes and extras shaped as the video SDK returns
 * them. Each test then checks what Home started next, what it copied, or which SDK configuration
 * object it installed. Every test builds a fresh Home through home(). The shared-video tests
 * register a content URI stream with the shadow content resolver and then drive the main looper
 * while Home copies the stream into its cache directory. albumResult fakes a gallery clip as an
 * empty file whose width and height are registered with the shadow metadata retriever, so Home can
 * choose between trimming and editing.
 */
package tech.selrodor.videoediting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import android.media.MediaMetadataRetriever;

import com.rd.veuisdk.SdkEntry;
import com.rd.veuisdk.SdkService;
import com.rd.veuisdk.manager.TrimConfiguration;
import com.rd.veuisdk.manager.UIConfiguration;
import com.rd.veuisdk.model.AudioMusicInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.ui.upload.UploadActivity;

/** Home's ways to a new video: the camera (refused licence, then the SDK's results), and a video shared by another app. */
@RunWith(RobolectricTestRunner.class)
public class CreateVideoFromHomeTest {

    private HomeActivity home(Intent intent) {
        // The permission is granted on the shadow application before setup() takes the activity
        // through create, start and resume, so it is already in place for anything Home does while
        // starting.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    @Test
    public void newVideoWithoutTheLicenceSaysSomethingIsNotRight() {
        HomeActivity home = home(new Intent());
        home.onNewVideoClicked(); // what btn_new is bound to (ButterKnife's click debouncer is static across tests)
        boolean shown = false;
        // Every shown dialog is searched rather than only the latest, and shown stays false unless
        // one of them carries the expected message.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView description = dialog.findViewById(R.id.textDescription);
            // Dialogs without a textDescription view are skipped by the null check instead of
            // failing the loop.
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
        // The second result also carries an AudioMusicInfo parcelable, so the test can check that
        // Home passes both the edited path and the audio on to the upload screen.
        home.onActivityResult(102, Activity.RESULT_OK, new Intent().putExtra("edit_result", "/data/edited.mp4")
                .putExtra("edit_audio_info", audio));
        Intent upload = shadowOf(home).getNextStartedActivity();
        // Home forwards the result under its own keys, file_path and audio_info, not the SDK's
        // edit_result and edit_audio_info.
        assertEquals(UploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("/data/edited.mp4", upload.getStringExtra("file_path"));
        assertEquals("Tune", ((AudioMusicInfo) upload.getParcelableExtra("audio_info")).getName());
    }

    @Test
    public void sharedVideoIsCopiedIntoTheCache() throws Exception {
        // The last path segment, holiday.mp4, is the name Home gives the copy in its cache
        // directory, as the File below expects.
        Uri shared = Uri.parse("content://media.example/video/holiday.mp4");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(shared, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        HomeActivity home = home(new Intent(Intent.ACTION_SEND).setType("video/mp4").putExtra(Intent.EXTRA_STREAM, shared));
        File copy = new File(home.getCacheDir(), "holiday.mp4");
        // Polls up to 100 times at 20 ms, about two seconds in all, idling the main looper each
        // round so posted work runs, until all three registered bytes are in the file.
        for (int i = 0; i < 100 && copy.length() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, copy.length());
    }

    @Test
    public void sharedNameLeadingOutOfTheCacheIsRefused() throws Exception {
        // The last segment here is "..", so a file named after it inside the cache directory would
        // resolve to the cache's parent.
        Uri shared = Uri.parse("content://media.example/video/..");
        ByteArrayInputStream content = new ByteArrayInputStream(new byte[]{1, 2, 3});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(shared, content);
        // Uses ACTION_VIEW with the URI as data, rather than ACTION_SEND with EXTRA_STREAM, so the
        // other form of a shared video is covered as well.
        home(new Intent(Intent.ACTION_VIEW, shared));
        // There is no condition to poll, because nothing should be written, so the test waits a
        // fixed time, idles once and then checks that the stream was never read.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, content.available()); // never opened: the target would be the cache's parent
    }

    /** A gallery clip of the given size, as the SDK's album hands it back (request 103). */
    private static Intent albumResult(HomeActivity home, int width, int height) throws Exception {
        // The size is part of the name so each clip gets its own file. The empty file only has to
        // exist at the path Home is given.
        File clip = new File(home.getCacheDir(), "clip" + width + "x" + height + ".mp4");
        new FileOutputStream(clip).close();
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a clip is not decoded as a picture
        // The metadata is keyed by a data source built from the same absolute path that
        // album_result hands to Home, so the retriever returns these sizes when Home reads that
        // clip.
        DataSource source = DataSource.toDataSource(clip.getAbsolutePath());
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "" + width);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "" + height);
        ArrayList<String> clips = new ArrayList<>();
        clips.add(clip.getAbsolutePath());
        return new Intent().putStringArrayListExtra("album_result", clips);
    }

    @Test
    public void landscapeGalleryClipIsTrimmedToASquareThenEdited() throws Exception {
        HomeActivity home = home(new Intent());
        home.onCreateVideoFromAlbumClicked(); // edit_container with an empty cart: the SDK's album
        SdkService sdk = SdkEntry.getSdkService();
        // The editor configuration is captured before the album result, so the later assertSame
        // and assertNotSame show whether Home installed a new one.
        UIConfiguration editorConfig = sdk.getUIConfig();
        home.onActivityResult(103, Activity.RESULT_OK, albumResult(home, 1280, 720));
        TrimConfiguration trim = sdk.getTrimConfig();
        // 1280 by 720 is wider than tall, so Home sends the clip to trimming with a 1:1 crop as
        // the default.
        assertEquals(true, trim.values.get("default1x1"));
        assertSame(editorConfig, sdk.getUIConfig()); // the editor is not set up before the trim
        // The SDK's trim screen answers with the range and crop; Home hands them to the editor.
        home.onActivityResult(104, Activity.RESULT_OK, new Intent().putExtra("trim_media_path", "/data/clip.mp4")
                .putExtra("trim_start_time", 1f).putExtra("trim_end_time", 9f)
                .putExtra("trim_crop_rect", new android.graphics.Rect(0, 0, 720, 720)));
        // Only after the trim result does Home configure the editor, which replaces the
        // UIConfiguration object.
        assertNotSame(editorConfig, sdk.getUIConfig());
    }

    @Test
    public void portraitGalleryClipGoesStraightToTheEditor() throws Exception {
        HomeActivity home = home(new Intent());
        home.onCreateVideoFromAlbumClicked();
        SdkService sdk = SdkEntry.getSdkService();
        TrimConfiguration trim = sdk.getTrimConfig();
        UIConfiguration editorConfig = sdk.getUIConfig();
        // 720 by 1280 is taller than wide, so the trim configuration stays the same object while
        // the editor configuration is replaced.
        home.onActivityResult(103, Activity.RESULT_OK, albumResult(home, 720, 1280));
        assertSame(trim, sdk.getTrimConfig());
        assertNotSame(editorConfig, sdk.getUIConfig());
    }
}
