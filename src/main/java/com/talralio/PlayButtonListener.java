package com.talralio;

import android.view.View;

/**
 * Toggles playback based on the player's current state.
 */
class PlayButtonListener implements View.OnClickListener {
    final TrimActivity activity;

    PlayButtonListener(TrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.player.isPlaying())
            activity.pause();
        else
            activity.start();
    }
}
