// Stand-in for the video SDK (com.rd): the work behind exports — a file copy on a worker thread, reported on the main thread.
package com.rd.vecore.utils;

import android.os.Handler;
import android.os.Looper;

import com.rd.vecore.VirtualVideo;
import com.rd.vecore.listener.ExportListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class StandInCopy {
    private volatile boolean cancelled;

    public void cancel() { cancelled = true; }

    /** Copies in to out; the listener sees start, progress (bytes, size) and the result code. */
    public static StandInCopy start(final String in, final String out, final ExportListener listener) {
        final StandInCopy job = new StandInCopy();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            main.post(listener::onExportStart);
            final int result = job.copy(in, out, listener, main);
            main.post(() -> listener.onExportEnd(result));
        }, "rd-export").start();
        return job;
    }

    private int copy(String in, String out, ExportListener listener, Handler main) {
        if (in == null || !new File(in).isFile() || out == null) return VirtualVideo.RESULT_ERROR_NO_MEDIA;
        final int size = (int) Math.max(1, new File(in).length());
        File target = new File(out);
        if (target.getParentFile() != null) target.getParentFile().mkdirs();
        try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(target)) {
            byte[] buf = new byte[64 * 1024];
            int n, done = 0;
            while ((n = is.read(buf)) > 0) {
                if (cancelled) break;
                os.write(buf, 0, n);
                done += n;
                final int progress = done;
                main.post(() -> {
                    if (!listener.onExporting(progress, size)) cancel();
                });
            }
        } catch (Exception e) {
            target.delete();
            return VirtualVideo.RESULT_CORE_ERROR_ENCODE_VIDEO;
        }
        if (cancelled) {
            target.delete();
            return VirtualVideo.RESULT_SAVE_CANCEL;
        }
        return VirtualVideo.RESULT_SUCCESS;
    }
}
