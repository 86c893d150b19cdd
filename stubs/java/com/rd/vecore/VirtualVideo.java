// Stand-in for the video SDK (com.rd): a project of scenes; export copies the first clip, snapshots draw a placeholder frame.
package com.rd.vecore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.rd.vecore.exception.InvalidArgumentException;
import com.rd.vecore.exception.InvalidStateException;
import com.rd.vecore.listener.ExportListener;
import com.rd.vecore.models.EffectType;
import com.rd.vecore.models.MediaObject;
import com.rd.vecore.models.Scene;
import com.rd.vecore.models.VideoConfig;
import com.rd.vecore.utils.StandInCopy;
import com.rd.veuisdk.manager.TextWatermarkBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class VirtualVideo {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_SUCCESS_AND_ALL_KEY_FRAMES = 1;
    public static final int RESULT_SAVE_CANCEL = -1;
    public static final int RESULT_CORE_ERROR_OPEN_VIDEO_ENCODER = -2;
    public static final int RESULT_CORE_ERROR_ENCODE_VIDEO = -3;
    public static final int RESULT_ERROR_NO_MEDIA = -4;

    private final List<Scene> scenes = new ArrayList<>();
    private final List<String> music = new ArrayList<>();
    private final List<EffectType> effects = new ArrayList<>();
    private float exportDuration;
    private int filter;
    private TextWatermarkBuilder watermark;
    private StandInCopy export;

    public static Scene createScene() { return new Scene(); }

    /** Fills config (when given) with the media's size and frame rate; returns its duration in seconds. */
    public static float getMediaInfo(String path, VideoConfig config) {
        MediaObject.Info info = MediaObject.probe(path);
        if (config != null) {
            config.setVideoSize(info.width, info.height);
            config.setVideoFrameRate(info.frameRate);
        }
        return info.duration;
    }

    /** Writes a placeholder frame (one solid colour, the media's size unless one is given) to outPath. */
    public static boolean getSnapShot(String inPath, String outPath, float time, int width, int height) {
        if (inPath == null || outPath == null || !new File(inPath).exists()) return false;
        MediaObject.Info info = MediaObject.probe(inPath);
        int w = width > 0 ? width : (info.width > 0 ? info.width : 320);
        int h = height > 0 ? height : (info.height > 0 ? info.height : 240);
        Bitmap frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        Bitmap.CompressFormat format = outPath.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(outPath)) {
            return frame.compress(format, 90, out);
        } catch (Exception e) {
            return false;
        } finally {
            frame.recycle();
        }
    }

    public void addScene(Scene scene) { scenes.add(scene); }

    public List<MediaObject> getAllMedia() {
        List<MediaObject> all = new ArrayList<>();
        for (Scene s : scenes) all.addAll(s.getAllMedia());
        return all;
    }

    public float getDuration() {
        float d = 0;
        for (MediaObject m : getAllMedia()) d += m.getDuration();
        return exportDuration > 0 ? Math.min(d, exportDuration) : d;
    }

    public void addEffect(EffectType type, float start, float end) { effects.add(type); }

    public void addEffect(EffectType type, float start, float end, String reversePath) { effects.add(type); }

    public void addMusic(String path, float start, float end, int mixFactor) throws InvalidArgumentException {
        addMusic(path, start, end, mixFactor, 1f, false);
    }

    public void addMusic(String path, float start, float end, int mixFactor, float speed, boolean original)
            throws InvalidArgumentException {
        if (path == null || !new File(path).exists()) throw new InvalidArgumentException("music not found: " + path);
        music.add(path);
    }

    public void changeFilter(int filterType) { filter = filterType; }

    public void setExportDuration(float duration) { exportDuration = duration; }

    public void setWatermark(TextWatermarkBuilder builder) { watermark = builder; }

    public void build(Context context) throws InvalidStateException {
        if (scenes.isEmpty()) throw new InvalidStateException("no scene");
    }

    public void build(VirtualVideoView view) throws InvalidStateException {
        build((Context) null);
        if (view != null) view.setVirtualVideo(this);
    }

    /** Copies the first clip to outPath, reporting start, progress and end to the listener. */
    public void export(Context context, String outPath, VideoConfig config, ExportListener listener) {
        List<MediaObject> all = getAllMedia();
        String in = all.isEmpty() ? null : all.get(0).getMediaPath();
        export = StandInCopy.start(in, outPath, listener);
    }

    public void cancelExport() {
        if (export != null) export.cancel();
    }

    public void reset() {
        scenes.clear();
        music.clear();
        effects.clear();
    }

    public void release() {
        cancelExport();
        reset();
    }
}
