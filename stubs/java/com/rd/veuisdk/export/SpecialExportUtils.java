// Stand-in for the video SDK (com.rd): prepares stickers for export (no renderer here: it keeps them and reports ready).
package com.rd.veuisdk.export;

import android.content.Context;

import com.rd.veuisdk.model.StickerInfo;

import java.util.ArrayList;

public class SpecialExportUtils {
    private final ArrayList<StickerInfo> stickers;

    public SpecialExportUtils(Context context, ArrayList<StickerInfo> stickers, int width, int height) {
        this.stickers = new ArrayList<>(stickers);
    }

    public void onExport(IExportSpecial callback) {
        if (callback != null) callback.onSpecial();
    }
}
