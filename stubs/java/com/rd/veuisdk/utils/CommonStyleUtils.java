// Stand-in for the video SDK (com.rd): sticker style helpers (frame lookup, item width, list compare).
package com.rd.veuisdk.utils;

import android.util.SparseArray;

import com.rd.veuisdk.model.FrameInfo;
import com.rd.veuisdk.model.StickerInfo;
import com.rd.veuisdk.model.StyleInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class CommonStyleUtils {
    private CommonStyleUtils() {
    }

    public enum STYPE {
        special
    }

    /** Marks the style downloaded when its folder is there, and keeps the folder path. */
    public static void checkStyle(File folder, StyleInfo info) {
        info.isdownloaded = folder != null && folder.isDirectory();
        if (info.isdownloaded) info.mlocalpath = folder.getPath();
    }

    /** Width (px) of a timeline item of the given length in ms. */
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
