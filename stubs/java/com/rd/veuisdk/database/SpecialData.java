// Stand-in for the video SDK (com.rd): the sticker style table (held in memory here).
package com.rd.veuisdk.database;

import com.rd.veuisdk.model.StyleInfo;

import java.util.ArrayList;

public class SpecialData {
    private static final SpecialData INSTANCE = new SpecialData();
    private final ArrayList<StyleInfo> all = new ArrayList<>();

    public static SpecialData getInstance() { return INSTANCE; }

    public synchronized ArrayList<StyleInfo> getAll(boolean custom) { return new ArrayList<>(all); }

    public synchronized void replaceAll(ArrayList<StyleInfo> list) {
        all.clear();
        all.addAll(list);
    }

    /** Whether the stored style is outdated by the new one (its time changed), so its files must go. */
    public boolean checkDelete(StyleInfo fresh, StyleInfo stored) { return stored != null && fresh.nTime != stored.nTime; }
}
