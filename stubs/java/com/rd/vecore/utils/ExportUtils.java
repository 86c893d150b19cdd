// Stand-in for the video SDK (com.rd): reverse saves and audio extraction, done as copies of the input.
package com.rd.vecore.utils;

import android.content.Context;

import com.rd.vecore.listener.ExportListener;
import com.rd.vecore.models.VideoConfig;

public final class ExportUtils {
    private ExportUtils() {
    }

    public static void fastReverseSave(Context context, String in, String out, ExportListener listener) {
        StandInCopy.start(in, out, listener);
    }

    public static void reverseSave(Context context, String in, String out, VideoConfig config, ExportListener listener) {
        StandInCopy.start(in, out, listener);
    }

    /** Writes the video's sound track to out (here: a copy of the input) and reports to the listener. */
    public static void getBackgroundMusicWithVideo(Context context, String in, final String out, VideoConfig config,
                                                   final CompressVideoListener listener) {
        StandInCopy.start(in, out, new ExportListener() {
            public void onExportStart() { listener.onCompressStart(); }

            public boolean onExporting(int progress, int max) {
                listener.onProgress(progress, max);
                return true;
            }

            public void onExportEnd(int result) {
                if (result >= 0) listener.onCompressComplete(out);
                else listener.onCompressError(result);
            }
        });
    }

    public interface CompressVideoListener {
        void onCompressStart();

        void onProgress(int progress, int max);

        void onCompressComplete(String path);

        void onCompressError(int error);
    }
}
