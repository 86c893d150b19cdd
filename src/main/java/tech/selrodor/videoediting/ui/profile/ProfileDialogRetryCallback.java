/*
 * Dialog button listener that, on the positive button, asks ProfileActivity to request the
 * verification email again for the stored message.
 */
package tech.selrodor.videoediting.ui.profile;

import tech.selrodor.videoediting.utils.DialogUtils.DialogButtonListener;

class ProfileDialogRetryCallback implements DialogButtonListener {
    final ProfileActivity activity;
    /**
     * The string handed to requestVerificationEmail when the positive button is pressed.
     */
    final String message;

    ProfileDialogRetryCallback(final ProfileActivity activity, final String message) {
        super();
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onPositiveClicked() {
        ProfileActivity.requestVerificationEmail(this.activity, this.message, true);
    }

    @Override
    public void onNegativeClicked() {
    }
}
