/*
 * Button listener for the registration success dialog that reaches the fragment through the
 * RegistrationResponseHandler that created it.
 */
package tech.selrodor.videoediting.ui.profile;

import app.event.model.ProfileRefreshEvent;
import tech.selrodor.videoediting.utils.DialogUtils.DialogButtonListener;

class RegistrationSuccessCallback implements DialogButtonListener {
    final RegistrationResponseHandler outer;

    RegistrationSuccessCallback(final RegistrationResponseHandler responseHandler) {
        super();
        this.outer = responseHandler;
    }

    @Override
    public void onPositiveClicked() {
        // Both buttons notify the listener, but only the positive one also posts a
        // ProfileRefreshEvent; with no listener neither button does anything.
        if(outer.fragment.listener != null) {
            this.outer.fragment.listener.onRegistrationComplete();
            outer.fragment.presenter2.post(new ProfileRefreshEvent());
        }
    }

    @Override
    public void onNegativeClicked() {
        if(outer.fragment.listener != null) {
            this.outer.fragment.listener.onRegistrationComplete();
        }
    }
}
