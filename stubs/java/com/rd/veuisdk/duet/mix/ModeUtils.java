// Stand-in for the video SDK (com.rd): the built-in duet layouts (frames as "left,top,right,bottom" fractions).
package com.rd.veuisdk.duet.mix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ModeUtils {
    private static final List<ModeInfo> MODES = new ArrayList<>();

    private ModeUtils() {
    }

    public static synchronized void init() {
        if (!MODES.isEmpty()) return;
        MODES.add(mode("0,0,0.5,1", "0.5,0,1,1"));
        MODES.add(mode("0,0,1,0.5", "0,0.5,1,1"));
        MODES.add(mode("0,0,1,1", "0.6,0.6,0.95,0.95"));
    }

    private static ModeInfo mode(String... frames) {
        return new ModeInfo(new ArrayList<>(Arrays.asList(frames)), new ArrayList<>(), null);
    }

    public static List<ModeInfo> getListMode() { return MODES; }
}
