package com.rd.animation;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.rd.lib.utils.ThreadPoolUtils;
import com.rd.vecore.models.AEFragmentInfo;
import com.rd.vecore.utils.segment.Segment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A template's frames: those within two windows (2.8 s each) of the position are loaded ahead of drawing. */
@RunWith(RobolectricTestRunner.class)
public class AnimationDrawableTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private File frame(String name) throws Exception {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(54, 54, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void loadsTheFramesAheadOfThePosition() throws Exception {
        AnimationDrawable drawable = new AnimationDrawable(context);
        drawable.setComposition(new Composition(new Rect(0, 0, 540, 540), 0, 100));
        File near = frame("near.png"), far = frame("far.png");
        List<Segment> segments = Arrays.asList(new Segment(0, 1000, near.getPath()), new Segment(6000, 7000, far.getPath()));
        drawable.load(segments, segments, new AEFragmentInfo(context.getCacheDir().getPath()));
        drawable.preload(0); // loads what lies in 0..5600
        CountDownLatch loaded = new CountDownLatch(1);
        ThreadPoolUtils.executeEx(loaded::countDown); // after the load on the same worker
        loaded.await(5, TimeUnit.SECONDS);
        near.delete();
        far.delete();
        assertNotNull(drawable.getImageAsset(near.getPath()).bitmap);
        assertNull(drawable.getImageAsset(far.getPath()).bitmap);
    }
}
