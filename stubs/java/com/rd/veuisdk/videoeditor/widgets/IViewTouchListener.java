// Stand-in for the video SDK (com.rd): touch phases of the timeline.
package com.rd.veuisdk.videoeditor.widgets;

public interface IViewTouchListener {
    void onActionDown();

    void onActionMove();

    void onActionUp();
}
