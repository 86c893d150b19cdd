// Stand-in for the video SDK (com.rd): sticker style helpers (frames of a downloaded style, frame lookup, item width, list compare).
package com.rd.veuisdk.utils;

import android.util.SparseArray;

import com.rd.veuisdk.model.FrameInfo;
import com.rd.veuisdk.model.StickerInfo;
import com.rd.veuisdk.model.StyleInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CommonStyleUtils {
    private CommonStyleUtils() {
    }

    public enum STYPE {
        special
    }

    /** How long each frame of a style is shown (ms). */
    private static final int FRAME_MS = 100;

    /**
     * Marks the style downloaded when its folder is there, keeps the folder path and reads its frames:
     * the folder's .png files in name order, FRAME_MS each.
     */
    public static void checkStyle(File folder, StyleInfo info) {
        info.isdownloaded = folder != null && folder.isDirectory();
        if (!info.isdownloaded) return;
        info.mlocalpath = folder.getPath();
        String[] pics = folder.list((dir, name) -> name.endsWith(".png"));
        Arrays.sort(pics);
        info.frameArray.clear();
        for (int i = 0; i < pics.length; i++) {
            FrameInfo frame = new FrameInfo();
            frame.time = i * FRAME_MS;
            frame.pic = new File(folder, pics[i]).getPath();
            info.frameArray.put(frame.time, frame);
        }
        info.du = pics.length * FRAME_MS;
        info.setFrameDuration(FRAME_MS);
    }

    /** The default length (ms) of a new sticker on a usable span of ms: a tenth of it. */
    public static int getItemLength(int ms) { return ms / 10; }

    public static boolean isEqualsSp(ArrayList<StickerInfo> a, ArrayList<StickerInfo> b) {
        if (a.size() != b.size()) return false;
        for (int i = 0; i < a.size(); i++) {
            StickerInfo x = a.get(i), y = b.get(i);
            if (x.getId() != y.getId() || x.getStart() != y.getStart() || x.getEnd() != y.getEnd() || x.getStyleId() != y.getStyleId())
                return false;
        }
        return true;
    }

    /** The frame shown at time t (ms) of a style whose frames change every frameDuration ms. */
    public static FrameInfo search(int t, int frameDuration, SparseArray<FrameInfo> frames, List<Integer> times, boolean editing, int length) {
        if (frames == null || frames.size() == 0) return null;
        int i = frameDuration <= 0 ? 0 : (t / frameDuration) % frames.size();
        return frames.valueAt(Math.max(0, i));
    }
}
