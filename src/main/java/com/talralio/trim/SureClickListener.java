/*
 * Click listener that forwards a tap to TrimFragment.onSure, which passes the save-and-exit
 * request on to the playback callback.
 */
package com.talralio.trim;

import android.view.View;

class SureClickListener implements View.OnClickListener  {
    final TrimFragment trimFragment;

    SureClickListener(TrimFragment trimFragment) {
        this.trimFragment = trimFragment;
    }

    @Override
    public void onClick(View view) {
        trimFragment.onSure();
    }
}
