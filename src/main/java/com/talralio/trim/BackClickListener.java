/*
 * Click listener that forwards a tap to TrimFragment.onBack, which passes the exit-without-saving
 * request on to the playback callback.
 */
package com.talralio.trim;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final TrimFragment trimFragment;

    BackClickListener(TrimFragment trimFragment) {
        this.trimFragment = trimFragment;
    }

    @Override
    public void onClick(View v) {
        trimFragment.onBack();
    }
}
