// Stand-in for the video SDK (com.rd): file helpers (exists, delete tree, unzip).
package com.rd.lib.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class FileUtils {
    private FileUtils() {
    }

    public static boolean isExist(String path) { return path != null && new File(path).exists(); }

    public static void deleteAll(String path) {
        if (path != null) deleteAll(new File(path));
    }

    public static void deleteAll(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) deleteAll(c);
        f.delete();
    }

    /** Unpacks zipPath into dir; returns the folder it made (the archive's top folder, or dir). */
    public static String unzip(String zipPath, String dir) throws IOException {
        File root = new File(dir).getCanonicalFile();
        String top = null;
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry e;
            byte[] buf = new byte[8192];
            while ((e = zin.getNextEntry()) != null) {
                File out = new File(root, e.getName()).getCanonicalFile();
                if (!out.getPath().startsWith(root.getPath() + File.separator)) throw new IOException("bad entry " + e.getName());
                if (top == null) top = e.getName().split("/")[0];
                if (e.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = zin.read(buf)) > 0) os.write(buf, 0, n);
                }
            }
        }
        File folder = top == null ? root : new File(root, top);
        return (folder.isDirectory() ? folder : root).getPath();
    }
}
