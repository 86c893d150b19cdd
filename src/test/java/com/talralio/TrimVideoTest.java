package com.talralio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talralio.api.TalraLio;
import com.talralio.ui.ProgressDialog;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Trimming a clip behind the licence gate: TalraLio.onTrim, TrimActivity and TrimFragment's range and speed rules. */
@RunWith(RobolectricTestRunner.class)
public class TrimVideoTest {
    private Application app;
    private Activity caller;
    private String clip;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        TalraLioBehindGate.reset();
        File file = new File(app.getCacheDir(), "gallery_clip.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[64]);
        }
        clip = file.getAbsolutePath();
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a clip is not decoded as a picture
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(clip), MediaMetadataRetriever.METADATA_KEY_DURATION, "20000");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(clip), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(clip), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
    }

    private TrimActivity openTrim() {
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(TrimActivity.class.getName(), started.getComponent().getClassName());
        TrimActivity trim = Robolectric.buildActivity(TrimActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return trim;
    }

    private static String duration(TrimActivity trim) {
        return ((TextView) trim.findViewById(R.id.tv_trim_duration)).getText().toString();
    }

    private static void pickSpeed(TrimActivity trim, int index) {
        ((ViewGroup) trim.findViewById(R.id.extSpeed)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void trimAtDoubleSpeedExportsWithProgressThenOpensPublish() throws Exception {
        VideoEditManager manager = TalraLioBehindGate.open(app, 3f, 15f);
        TalraLio.onTrim(caller, clip, "gallery", 0);
        TrimActivity trim = openTrim();
        assertEquals(trim.getString(R.string.edit_trim_duration, 15), duration(trim));

        pickSpeed(trim, 3); // 2x: at most 7 s
        assertEquals(trim.getString(R.string.edit_trim_duration, 7), duration(trim));

        trim.findViewById(R.id.iv_trim_sure).performClick();
        // The export asks for 0..14 s of the source at 2x: the 7 s shown.
        assertEquals(7f, trim.virtualVideo.getAllMedia().get(0).getDuration(), 0.01f);
        Intent next = null;
        boolean progressShown = false;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            progressShown |= ShadowDialog.getLatestDialog() instanceof ProgressDialog;
            next = shadowOf(trim).getNextStartedActivity();
        }
        assertTrue(progressShown);
        assertEquals(ReleaseActivity.class.getName(), next.getComponent().getClassName());
        String trimmed = manager.getProject().getFirstVideoClip();
        assertTrue(new File(trimmed).exists());
        assertTrue(trimmed.startsWith(manager.getBaseDirectory()));
        assertTrue(TalraLio.existsEditingShortVideo(app));
    }

    @Test
    public void tooShortForTheSpeedShowsTheToastAndKeepsTheSpeed() throws Exception {
        TalraLioBehindGate.open(app, 3f, 8f);
        TalraLio.directUpload(caller, clip, "share");
        TrimActivity trim = openTrim();
        pickSpeed(trim, 4); // 3x needs 9 s
        assertEquals(trim.getString(R.string.change_speed_error_9s), ShadowToast.getTextOfLatestToast());
        assertEquals(trim.getString(R.string.edit_trim_duration, 8), duration(trim));

        pickSpeed(trim, 3); // 2x needs 6 s, then allows at most 7 s
        assertEquals(trim.getString(R.string.edit_trim_duration, 7), duration(trim));
    }
}
