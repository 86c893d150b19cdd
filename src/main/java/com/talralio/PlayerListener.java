package com.talralio;

import com.rd.lib.utils.LogUtil;
import com.rd.vecore.VirtualVideoView;

/**
 * Keeps TrimActivity playback inside the selected startTime–endTime range.
 */
class PlayerListener extends VirtualVideoView.VideoViewListener {
    final TrimActivity activity;

    PlayerListener(TrimActivity activitity) {
        this.activity = activitity;
    }

    @Override
    public void onGetCurrentPosition(float position) {
        // The 0.05 margin stops positions reported just before start from looping. Example: with
        // start 2.0, 1.97 passes and 1.9 seeks back.
        if (position < activity.startTime - 0.05f) {
            activity.player.seekTo(activity.startTime);
        }
        // Passing endTime loops back to startTime.
        if (position > activity.endTime) {
            activity.player.seekTo(activity.startTime);
        }
    }

    @Override
    public void onPlayerCompletion() {
    }

    @Override
    public boolean onPlayerError(int what, int extra) {
        LogUtil.e("onPlayerError," + what + "," + extra);
        activity.showLoadError();
        return false;
    }

    /**
     * On first prepare, the selection resets to 0–maxDuration. A prepare after resume returns
     * early without reloading the scene. Both flags are cleared on the other paths.
     */
    @Override
    public void onPlayerPrepared() {
        if (activity.hasStarted) {
            activity.startTime = 0;
            activity.endTime = VideoEditManager.encodeSettings.maxDuration;
            activity.editor.setVideoLength(activity.endTime - activity.startTime);
        } else if (activity.resumed) {
            activity.resumed = false;
            return;
        }
        activity.mHandler.sendEmptyMessage(1);
        activity.hasStarted = false;
        activity.resumed = false;
    }
}
