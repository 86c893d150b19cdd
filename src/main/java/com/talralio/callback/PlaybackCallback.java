package com.talralio.callback;

import com.rd.vecore.VirtualVideo;

/**
 * What TrimFragment needs from the activity that hosts it.
 */
public interface PlaybackCallback {
    void onSure();

    void onBack();

    VirtualVideo getVirtualVideo();

    void reload();

    void setStart(float start);

    void setEnd(float end);
}
