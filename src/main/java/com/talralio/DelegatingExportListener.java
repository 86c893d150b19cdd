/*
 * Forwards each export callback to a wrapped listener that may be null. With none, start and end
 * go nowhere and every progress tick answers true.
 */
package com.talralio;

import com.rd.vecore.listener.ExportListener;

/**
 * Passes an export's progress on to the caller's listener, when there is one.
 */
class DelegatingExportListener implements ExportListener {
    final VideoEditManager manager;
    private final ExportListener listener;

    DelegatingExportListener(VideoEditManager manager, ExportListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onExportStart() {
        if (listener != null) {
            listener.onExportStart();
        }
    }

    @Override
    public boolean onExporting(int progress, int max) {
        // Short-circuits: a null listener gives true without any call; otherwise the listener's
        // own answer is returned unchanged.
        return listener == null || listener.onExporting(progress, max);
    }

    @Override
    public void onExportEnd(int result) {
        if (listener != null) {
            listener.onExportEnd(result);
        }
    }
}
