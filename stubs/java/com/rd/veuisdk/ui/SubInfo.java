// Stand-in for the video SDK (com.rd): a sticker's range on the line.
package com.rd.veuisdk.ui;

import com.rd.veuisdk.model.StickerInfo;

public class SubInfo {
    public final int id, start, end;

    public SubInfo(StickerInfo info) { this(info.getId(), (int) info.getStart(), (int) info.getEnd()); }

    SubInfo(int id, int start, int end) {
        this.id = id;
        this.start = start;
        this.end = end;
    }
}
