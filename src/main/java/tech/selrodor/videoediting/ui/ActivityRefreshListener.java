/*
 * Dialog button listener whose positive button makes the home screen open the Play Store; the
 * negative button does nothing.
 */
package tech.selrodor.videoediting.ui;

import tech.selrodor.videoediting.utils.DialogUtils;

class ActivityRefreshListener implements DialogUtils.DialogButtonListener {
    final HomeActivity activity;

    ActivityRefreshListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClicked() {
        this.activity.openPlayStore();
    }

    @Override
    public void onNegativeClicked() {
    }
}
