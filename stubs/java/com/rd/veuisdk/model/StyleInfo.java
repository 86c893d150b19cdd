// Stand-in for the video SDK (com.rd): a sticker style (frames, timing, download state).
package com.rd.veuisdk.model;

import android.util.SparseArray;

import java.util.ArrayList;

public class StyleInfo {
    public int pid, index, type, du;
    public long nTime;
    public String code, caption, icon, mlocalpath, hint;
    public boolean isdownloaded;
    public Object st;
    public float rotateAngle;
    public float[] centerxy = {0.5f, 0.5f};
    public SparseArray<FrameInfo> frameArray = new SparseArray<>();
    public ArrayList<Integer> timeArrays = new ArrayList<>();
    private final boolean customApi;
    private int frameDuration, textDefaultColor = -1;

    public StyleInfo(boolean customApi, boolean special) { this.customApi = customApi; }

    public boolean isbUseCustomApi() { return customApi; }

    public int getFrameDuration() { return frameDuration; }

    public void setFrameDuration(int ms) { frameDuration = ms; }

    public String getHint() { return hint; }

    public int getTextDefaultColor() { return textDefaultColor; }
}
