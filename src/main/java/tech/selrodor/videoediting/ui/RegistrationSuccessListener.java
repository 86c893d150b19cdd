/*
 * Handles the registration success dialog. The positive button logs the new user in through
 * attemptLogin, and the negative button does nothing.
 */
package tech.selrodor.videoediting.ui;

import tech.selrodor.videoediting.utils.DialogUtils;

class RegistrationSuccessListener implements DialogUtils.DialogButtonListener {
    final RegistrationActivity activity;

    RegistrationSuccessListener(RegistrationActivity activity){
        this.activity = activity;
    }
    @Override
    public void onPositiveClicked() {
        activity.attemptLogin();
    }

    @Override
    public void onNegativeClicked() {

    }
}
