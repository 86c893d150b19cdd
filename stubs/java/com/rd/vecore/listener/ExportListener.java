// Stand-in for the video SDK (com.rd): export progress callbacks.
package com.rd.vecore.listener;

public interface ExportListener {
    void onExportStart();

    boolean onExporting(int progress, int max);

    void onExportEnd(int result);
}
