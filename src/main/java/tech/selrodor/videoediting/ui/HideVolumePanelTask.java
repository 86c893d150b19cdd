/*
 * Runnable that sets the home screen's volume panel to GONE, so the panel also stops taking layout
 * space.
 */
package tech.selrodor.videoediting.ui;

import android.view.View;

class HideVolumePanelTask implements Runnable {
    final HomeActivity activity;

    HideVolumePanelTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.mVolumePanel.setVisibility(View.GONE);
    }
}
