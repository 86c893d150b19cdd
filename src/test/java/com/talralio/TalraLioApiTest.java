package com.talralio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.rd.veuisdk.duet.PublishVideoFragmentImpl;
import com.rd.veuisdk.duet.TalraLioCallbackImpl;
import com.talralio.api.TalraLio;
import com.talralio.api.exception.InitializeException;
import com.talralio.api.model.ShortVideoInfo;
import com.talralio.model.ClipVideoInfo;
import com.talralio.model.ShortVideoInfoImpl;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** TalraLio's API for callers: the refused licence, then the project store and screens behind it. */
@RunWith(RobolectricTestRunner.class)
public class TalraLioApiTest {
    private Application app;
    private Activity caller;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        TalraLioBehindGate.reset();
    }

    private static File file(File dir, String name) throws Exception {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        f.createNewFile();
        return f;
    }

    @Test
    public void initializeIsRefusedAndCallsDoNothing() throws Exception {
        try {
            TalraLio.initialize(app, app.getFilesDir(), PublishVideoFragmentImpl.class, TalraLioCallbackImpl.getInstance(),
                    false, 3f, 15f, "YOUR_DYUI_APP_KEY", "YOUR_DYUI_APP_SECRET");
            fail("the licence stand-in refuses every key");
        } catch (InitializeException expected) {
        }
        assertFalse(TalraLio.isInitialized());
        assertFalse(TalraLio.existsEditingShortVideo(app));
        assertTrue(TalraLio.getDraftShortVideoInfos(app).isEmpty());
        TalraLio.onCamera(caller, null, "extra");
        TalraLio.onTrim(caller, "/sdcard/a.mp4", null, 0);
        assertNull(shadowOf(caller).getNextStartedActivity());
    }

    @Test
    public void cameraProjectIsKeptResumedAndCleared() throws Exception {
        TalraLioBehindGate.open(app, 3f, 15f);
        TalraLio.onCamera(caller, null, "from home");
        assertEquals(RecorderActivity.class.getName(), shadowOf(caller).getNextStartedActivity().getComponent().getClassName());
        assertTrue(TalraLio.existsEditingShortVideo(app));

        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, false);
        TalraLioBehindGate.open(app, 3f, 15f); // a new process finds the project in the store
        assertTrue(TalraLio.existsEditingShortVideo(app));
        TalraLio.continueShortVideoEdit(caller, null);
        assertEquals(ReleaseActivity.class.getName(), shadowOf(caller).getNextStartedActivity().getComponent().getClassName());

        TalraLio.clearEditingShortVideo(app);
        assertFalse(TalraLio.existsEditingShortVideo(app));
    }

    @Test
    public void draftsAreTheSavedShortVideosWithTheirClips() throws Exception {
        VideoEditManager manager = TalraLioBehindGate.open(app, 3f, 15f);
        File clip = file(app.getCacheDir(), "draft_clip.mp4");
        manager.startMix(app, null);
        manager.getProject().getClipVideos().add(new ClipVideoInfo(clip.getAbsolutePath(), null, 1.0f, true));
        manager.getProject().setVideoInfoType((byte) 2);
        manager.saveProject();
        TalraLio.clearEditingShortVideo(app); // drafts stay

        TalraLioBehindGate.open(app, 3f, 15f);
        List<ShortVideoInfo> drafts = TalraLio.getDraftShortVideoInfos(app);
        assertEquals(1, drafts.size());
        assertEquals(clip.getAbsolutePath(), ((ShortVideoInfoImpl) drafts.get(0)).getFirstVideoClip());

        File first = new File(app.getCacheDir(), "first.jpg");
        File at = new File(app.getCacheDir(), "at2s.jpg");
        assertTrue(TalraLio.getSnapShot(drafts.get(0), first.getAbsolutePath()));
        assertTrue(TalraLio.getSnapShot(clip.getAbsolutePath(), at.getAbsolutePath(), 2f, 120, 160));
        assertTrue(first.length() > 0 && at.length() > 0);
    }
}
