// Stand-in for the video SDK (com.rd): the sticker styles known in this session, by id.
package com.rd.veuisdk.net;

import com.rd.veuisdk.model.StyleInfo;

import java.util.ArrayList;

public class SpecialUtils {
    private static final SpecialUtils INSTANCE = new SpecialUtils();
    private final ArrayList<StyleInfo> styles = new ArrayList<>();
    private String json;

    public static SpecialUtils getInstance() { return INSTANCE; }

    public synchronized void putStyleInfo(StyleInfo info) { styles.add(info); }

    public synchronized StyleInfo getStyleInfo(int pid) {
        for (StyleInfo s : styles) if (s.pid == pid) return s;
        return null;
    }

    public synchronized ArrayList<StyleInfo> getStyleInfos() { return new ArrayList<>(styles); }

    public synchronized ArrayList<StyleInfo> getStyleDownloaded(boolean custom) {
        ArrayList<StyleInfo> list = new ArrayList<>();
        for (StyleInfo s : styles) if (s.isdownloaded) list.add(s);
        return list;
    }

    public String getSpecialJson() { return json; }

    public synchronized void clearArray() { styles.clear(); }

    public void recycle() { clearArray(); }
}
