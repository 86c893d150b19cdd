// Stand-in for the video SDK (com.rd): reads /proc/cpuinfo.
package com.rd.lib.utils;

import java.io.File;
import java.nio.file.Files;

public final class CpuInfoReader {
    private static String info = "";

    private CpuInfoReader() {
    }

    public static String readCpuAllInfo() {
        try {
            info = new String(Files.readAllBytes(new File("/proc/cpuinfo").toPath()));
        } catch (Exception e) {
            info = "";
        }
        return info;
    }
}
