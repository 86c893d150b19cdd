/*
 * Handles the login response: a success closes the progress dialog, saves the session, opens the
 * home screen, logs a screen view and finishes the registration activity; a failure logs an
 * analytics event and hands the error to the activity.
 */
package tech.selrodor.videoediting.ui;

import app.cache.AnalyticsTracker;
import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.response.LoginResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.utils.DialogUtils;

class LoginCallback implements ResponseCallback<LoginResponse> {
    final RegistrationActivity activity;

    LoginCallback(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResponse responseData) {
        DialogUtils.dismissProgressDialog();

        activity.saveLoginSession(responseData);
        activity.openHomeScreen();

        // log event
        AnalyticsTracker.getInstance().logScreenView(responseData.getId());

        // Finishing after opening the home screen removes registration from the back stack.
        activity.finish();
    }

    @Override
    public void onError(ResponseError error) {
        // A null reason is sent as an empty string.
        AnalyticsTracker.getInstance().logCategorizedEvent(activity.getString(R.string.event_category_login),
                activity.getString(R.string.login_failure),
                error.getReason()==null ? "" : error.getReason());

        DialogUtils.dismissProgressDialog();
        activity.handleError(error, false);
    }
}
