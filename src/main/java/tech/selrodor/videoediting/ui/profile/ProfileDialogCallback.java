/*
 * Dialog button listener for ProfileActivity whose positive button runs performLogout.
 */
package tech.selrodor.videoediting.ui.profile;

import tech.selrodor.videoediting.utils.DialogUtils.DialogButtonListener;

class ProfileDialogCallback implements DialogButtonListener {
    final ProfileActivity activity;

    ProfileDialogCallback(final ProfileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPositiveClicked() {
        this.activity.performLogout();
    }

    @Override
    public void onNegativeClicked() {
    }
}
