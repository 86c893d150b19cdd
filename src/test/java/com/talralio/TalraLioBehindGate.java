package com.talralio;

import android.content.Context;

import com.rd.veuisdk.duet.PublishVideoFragmentImpl;
import com.rd.veuisdk.duet.TalraLioCallbackImpl;
import com.talralio.task.FeatureSwitch;
import com.talralio.task.FileUtils2;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Puts in place, for a test, the state VideoEditManager.initialize sets up once the SDK licence is
 * granted (which the stand-in never does): the work folder, the device's features, the app's
 * publish fragment and callback, the encode settings and the project store. No key is involved.
 */
final class TalraLioBehindGate {
    private TalraLioBehindGate() {
    }

    /** A new process: no manager yet (the singleton outlives a test). */
    static void reset() throws Exception {
        set(null, "instance", null);
    }

    static VideoEditManager open(Context context, float minDuration, float maxDuration) throws Exception {
        set(null, "instance", null);
        VideoEditManager manager = VideoEditManager.getInstance();
        FileUtils2.init(context, new File(context.getFilesDir(), "talralio"));
        FeatureSwitch.init(context);
        set(manager, "initialized", true);
        set(null, "appContext", context);
        set(manager, "publishFragmentClass", PublishVideoFragmentImpl.class);
        set(manager, "apiCallback", TalraLioCallbackImpl.getInstance());
        VideoEditManager.encodeSettings = new VideoEditManager.EncodeSettings(minDuration, maxDuration);
        FileUtils2.createDirectory("editing");
        Method initDatabase = VideoEditManager.class.getDeclaredMethod("initDatabase", Context.class);
        initDatabase.setAccessible(true);
        initDatabase.invoke(manager, context);
        return manager;
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field field = VideoEditManager.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
