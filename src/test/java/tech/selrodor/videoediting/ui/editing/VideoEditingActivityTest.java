/*
 * Tests VideoEditingActivity's save path, with results of the SDK's album and editor fed straight
 * into onActivityResult. With one clip, save starts UploadActivity with that clip's path. With two
 * clips, save goes through the SDK editor first, and the path the editor returns is what
 * UploadActivity receives as "file_path".
 */
package tech.selrodor.videoediting.ui.editing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.testing.Screens;
import tech.selrodor.videoediting.ui.upload.UploadActivity;

/** The editor screen behind the licence gate: the SDK's album and editor answer as they would. */
@RunWith(RobolectricTestRunner.class)
public class VideoEditingActivityTest {

    /**
     * Builds and sets up the editor with the given clip paths in the "media_list" extra it reads.
     */
    private static VideoEditingActivity open(String... clips) {
        Intent intent = new Intent().putStringArrayListExtra("media_list", new ArrayList<>(Arrays.asList(clips)));
        return Robolectric.buildActivity(VideoEditingActivity.class, intent).setup().get();
    }

    @Test
    public void addedClipsAreJoinedInTheSdkEditorThenPublished() {
        VideoEditingActivity editor = open("/data/a.mp4");
        Screens.click(editor.findViewById(R.id.btn_video_add));
        // The pick is delivered by calling onActivityResult directly, so no started-for-result
        // intent has to be matched.
        editor.onActivityResult(201, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("album_result", new ArrayList<>(Arrays.asList("/data/b.mp4"))));
        // The clip label counts one clip from the intent plus one from the pick, giving "2 clips".
        assertEquals("2 clips", ((TextView) editor.findViewById(R.id.txt_editing_clips)).getText().toString());

        Screens.click(editor.findViewById(R.id.btn_editing_save)); // two clips: the SDK's editor joins them
        // The editor's "edit_result" path, not either source clip, is forwarded to the upload
        // screen.
        editor.onActivityResult(203, Activity.RESULT_OK, new Intent().putExtra("edit_result", "/data/joined.mp4"));
        Intent upload = shadowOf(editor).getNextStartedActivity();
        assertEquals(UploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("/data/joined.mp4", upload.getStringExtra("file_path"));
    }

    @Test
    public void aSingleClipIsPublishedAsItIs() {
        VideoEditingActivity editor = open("/data/a.mp4");
        Screens.click(editor.findViewById(R.id.btn_editing_save));
        // No editor result is needed: the one clip's path goes to the upload screen unchanged.
        assertEquals("/data/a.mp4", shadowOf(editor).getNextStartedActivity().getStringExtra("file_path"));
    }
}
