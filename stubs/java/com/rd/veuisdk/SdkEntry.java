// Stand-in for the video SDK (com.rd): entry points to its screens; the licence check always refuses, so isInitialized() stays false.
package com.rd.veuisdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.rd.vecore.exception.InvalidArgumentException;
import com.rd.veuisdk.manager.EditObject;
import com.rd.veuisdk.model.AudioMusicInfo;

import java.util.ArrayList;

public final class SdkEntry {
    private static final String TAG = "SdkEntry";
    private static final SdkService SERVICE = new SdkService();
    private static Class<?> osdBuilder;

    private SdkEntry() {
    }

    public static void enableDebugLog(boolean enable) {
        com.rd.lib.utils.LogUtil.enableDebug(enable);
    }

    /** The maker's licence server is not reachable from a stand-in: every key is refused. */
    public static void initialize(Application app, String storagePath, String appKey, String appSecret, Object config) {
        Log.e(TAG, "licence refused (stand-in has no licence server); the SDK stays uninitialized");
    }

    public static boolean isInitialized() { return false; }

    public static SdkService getSdkService() { return SERVICE; }

    public static void registerOSDBuilder(Class<?> builder) { osdBuilder = builder; }

    public static void record(Context context, int requestCode) { record(context, null, requestCode); }

    public static void record(Context context, AudioMusicInfo music, int requestCode) {
        open(context, new Intent(context, RecordActivity.class).putExtra(RecordActivity.EXTRA_MUSIC, music), requestCode);
    }

    public static void openAlbum(Context context, int formatType, int requestCode) {
        open(context, new Intent(context, AlbumActivity.class).putExtra(AlbumActivity.EXTRA_FORMAT, formatType), requestCode);
    }

    public static void selectMedia(Context context) { open(context, new Intent(context, AlbumActivity.class), -1); }

    public static void editMedia(Context context, ArrayList<String> paths, int requestCode) throws InvalidArgumentException {
        editMedia(context, paths, null, requestCode);
    }

    public static void editMedia(Context context, ArrayList<String> paths, AudioMusicInfo music, int requestCode)
            throws InvalidArgumentException {
        if (paths == null || paths.isEmpty()) throw new InvalidArgumentException("no media to edit");
        open(context, new Intent(context, EditActivity.class).putStringArrayListExtra(EditActivity.EXTRA_MEDIA, paths)
                .putExtra("edit_audio_info", music), requestCode);
    }

    public static void editMedia(Context context, EditObject object, int requestCode) throws InvalidArgumentException {
        if (object == null || object.getObjectPath() == null) throw new InvalidArgumentException("no media to edit");
        ArrayList<String> paths = new ArrayList<>();
        paths.add(object.getObjectPath());
        editMedia(context, paths, null, requestCode);
    }

    public static void trimVideo(Context context, String path, int requestCode) throws InvalidArgumentException {
        if (path == null) throw new InvalidArgumentException("no media to trim");
        open(context, new Intent(context, TrimActivity.class).putExtra(TrimActivity.EXTRA_MEDIA, path), requestCode);
    }

    /** The screens need the licence: without it (always, here) nothing opens. */
    private static void open(Context context, Intent intent, int requestCode) {
        if (!isInitialized()) {
            Log.e(TAG, "not initialized: " + intent.getComponent().getShortClassName() + " not opened");
            return;
        }
        if (context instanceof Activity && requestCode >= 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
