package com.talralio;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 comes from PlayerListener.onPlayerPrepared. Other message codes are ignored.
 */
class PlaybackHandler extends Handler {
    final TrimActivity activity;

    PlaybackHandler(TrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // Uses the player's duration at handling time.
            activity.editor.loadScene(activity.player.getDuration(), activity.scene);
        }
    }
}
