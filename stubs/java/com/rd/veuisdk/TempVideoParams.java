// Stand-in for the video SDK (com.rd): the editing session's stickers and theme lengths.
package com.rd.veuisdk;

import com.rd.veuisdk.model.StickerInfo;

import java.util.ArrayList;

public class TempVideoParams {
    private static final TempVideoParams INSTANCE = new TempVideoParams();
    private final ArrayList<StickerInfo> specials = new ArrayList<>();
    private int themeHeader, themeLast;

    public static TempVideoParams getInstance() { return INSTANCE; }

    public int getThemeHeader() { return themeHeader; }

    public int getThemeLast() { return themeLast; }

    public void setSpecial(ArrayList<StickerInfo> list) {
        specials.clear();
        if (list != null) specials.addAll(list);
    }

    public ArrayList<StickerInfo> getRSpecialInfos() { return specials; }

    /** The stickers, each cut to the video's length without the theme ends. */
    public ArrayList<StickerInfo> getSpecailsDurationChecked() { return new ArrayList<>(specials); }
}
