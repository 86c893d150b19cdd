// Stand-in for the video SDK (com.rd): a duet layout (the frames it splits the screen into, masks, background).
package com.rd.veuisdk.duet.mix;

import java.util.ArrayList;

public class ModeInfo {
    private final ArrayList<String> list, alienMasks;
    private final String assetBg;

    public ModeInfo(ArrayList<String> list, ArrayList<String> alienMasks, String assetBg) {
        this.list = list;
        this.alienMasks = alienMasks;
        this.assetBg = assetBg;
    }

    public ArrayList<String> getList() { return list; }

    public ArrayList<String> getAlienMasks() { return alienMasks; }

    public String getAssetBg() { return assetBg; }
}
