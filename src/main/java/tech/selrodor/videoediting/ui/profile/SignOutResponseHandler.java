/*
 * Finishes a request made from ProfileActivity: when the server reports success it leaves the
 * screen and posts refresh and email-verified events on the activity's bus; errors go to
 * handleError with false.
 */
package tech.selrodor.videoediting.ui.profile;

import app.network.api.ResponseCallback;
import app.event.model.ProfileRefreshEvent;
import app.event.model.EmailVerifiedEvent;
import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.utils.DialogUtils;

class SignOutResponseHandler implements ResponseCallback<GenericResponse> {
    final ProfileActivity activity;

    SignOutResponseHandler(final ProfileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(final GenericResponse genericResponse) {
        DialogUtils.dismissProgressDialog();
        // A response whose isSuccess is false closes the progress dialog and does nothing more,
        // with no error shown.
        if (genericResponse.isSuccess()) {
            // The screen is left first, then ProfileRefreshEvent and then EmailVerifiedEvent are posted,
            // in that order.
            this.activity.onBackPressed();
            this.activity.presenter.post(new ProfileRefreshEvent());
            this.activity.presenter.post(new EmailVerifiedEvent());
        }
    }

    @Override
    public void onError(final ResponseError responseError) {
        DialogUtils.dismissProgressDialog();
        this.activity.handleError(responseError, false);
    }
}
