/*
 * Dialog button listener that, on the positive button, reloads the home feed with the stored
 * reload flag and true as arguments; the negative button does nothing.
 */
package tech.selrodor.videoediting.ui;

import tech.selrodor.videoediting.utils.DialogUtils;

class ConfirmActionListener implements DialogUtils.DialogButtonListener {
    final HomeActivity activity;
    final boolean reload;

    ConfirmActionListener(HomeActivity activity, boolean reload) {
        this.activity = activity;
        this.reload = reload;
    }

    @Override
    public void onPositiveClicked() {
        this.activity.loadHomeFeed(this.reload, true);
    }

    @Override
    public void onNegativeClicked() {
    }
}
