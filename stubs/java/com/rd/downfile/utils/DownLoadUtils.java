// Stand-in for the video SDK (com.rd): downloads a URL over HTTP to a file, reporting progress on the main thread.
package com.rd.downfile.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadUtils {
    private final long id;
    private final String url;
    private final File target;
    private boolean post;

    /** target: a file path, or just an extension (the file then goes to the cache dir, named by id). */
    public DownLoadUtils(Context context, long id, String url, String target) {
        this.id = id;
        this.url = url;
        if (target != null && target.contains(File.separator)) {
            this.target = new File(target);
        } else {
            String ext = target == null ? "" : target.startsWith(".") ? target : "." + target;
            this.target = new File(context.getCacheDir(), "download_" + id + ext);
        }
    }

    /** true: POST, false: GET. */
    public void setMethod(boolean post) { this.post = post; }

    public void DownFile(final IDownFileListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean ok = fetch(listener, main);
            main.post(() -> {
                if (ok) listener.Finished(id, target.getPath());
                else listener.Canceled(id);
            });
        }, "rd-download").start();
    }

    private boolean fetch(IDownFileListener listener, Handler main) {
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod(post ? "POST" : "GET");
            if (c.getResponseCode() / 100 != 2) return false;
            long size = c.getContentLengthLong();
            if (target.getParentFile() != null) target.getParentFile().mkdirs();
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buf = new byte[16 * 1024];
                long done = 0;
                int n, last = -1;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    done += n;
                    final int percent = size > 0 ? (int) (done * 100 / size) : 0;
                    if (percent != last) {
                        last = percent;
                        main.post(() -> listener.onProgress(id, percent));
                    }
                }
            }
            return true;
        } catch (Exception e) {
            target.delete();
            return false;
        } finally {
            if (c != null) c.disconnect();
        }
    }
}
