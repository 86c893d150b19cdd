// Stand-in for the video SDK (com.rd): scroll phases of the timeline.
package com.rd.veuisdk.videoeditor.widgets;

import android.view.View;

public interface ScrollViewListener {
    void onScrollBegin(View view, int scrollX, int scrollY, boolean byUser);

    void onScrollProgress(View view, int scrollX, int scrollY, boolean byUser);

    void onScrollEnd(View view, int scrollX, int scrollY, boolean byUser);
}
