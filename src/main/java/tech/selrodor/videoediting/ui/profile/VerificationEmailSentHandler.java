/*
 * Handles the result of sending a verification email from ProfileActivity. On success, and only
 * when showVerification is set, it opens an EmailVerificationFragment built for the stored email;
 * with the flag off, success just closes the progress dialog. Errors go to handleError with false.
 */
package tech.selrodor.videoediting.ui.profile;

import app.network.api.ResponseCallback;
import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.utils.DialogUtils;

class VerificationEmailSentHandler implements ResponseCallback<GenericResponse> {
    final ProfileActivity activity;
    final String email;
    /**
     * Lets the same handler serve sends that move on to the verification screen and sends that
     * stay on the current one.
     */
    final boolean showVerification;

    VerificationEmailSentHandler(final ProfileActivity activity, final boolean showVerification, final String email) {
        super();
        this.activity = activity;
        this.showVerification = showVerification;
        this.email = email;
    }

    @Override
    public void onSuccess(final GenericResponse genericResponse) {
        DialogUtils.dismissProgressDialog();
        if (this.showVerification) {
            final EmailVerificationFragment instance = EmailVerificationFragment.newInstance(this.email);
            // The fragment replaces the screen in R.id.fragment_container on the back stack, so a
            // verified email's back press returns to it.
            this.activity.replaceFragment(R.id.fragment_container, instance, "");
        }
    }

    @Override
    public void onError(final ResponseError responseError) {
        DialogUtils.dismissProgressDialog();
        this.activity.handleError(responseError, false);
    }
}
