/*
 * Handles the dialog buttons, with both buttons acting the same way. Each one calls
 * HomeActivity.openPlayStore and then finishes the activity, so dismissing the dialog either way
 * leaves the screen.
 */
package tech.selrodor.videoediting.ui;

import tech.selrodor.videoediting.utils.DialogUtils;

class HomeDialogCloseListener implements DialogUtils.DialogButtonListener {
    final HomeActivity activity;

    HomeDialogCloseListener(HomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPositiveClicked() {
        activity.openPlayStore();
        activity.finish();
    }

    @Override
    public void onNegativeClicked() {
        activity.openPlayStore();
        activity.finish();
    }
}
