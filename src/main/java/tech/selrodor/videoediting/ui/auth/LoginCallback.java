package tech.selrodor.videoediting.ui.auth;

import app.cache.AnalyticsTracker;
import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.request.LoginRequest;
import tech.selrodor.videoediting.network.response.LoginResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.utils.DialogUtils;

/**
 * Server reply to a username/password login. Both outcomes dismiss the loader shown by
 * sendLoginRequest; success stores the session and finishes the screen.
 */
class LoginCallback implements ResponseCallback<LoginResponse> {

    final LoginActivity loginActivity;
    final LoginRequest loginRequest;

    LoginCallback(LoginActivity loginActivity, LoginRequest loginRequest) {
        this.loginActivity = loginActivity;
        this.loginRequest = loginRequest;
    }

    @Override
    public void onSuccess(LoginResponse loginResponse) {
        DialogUtils.dismissProgressDialog();
        loginActivity.saveLoginResponse(loginResponse);
        AnalyticsTracker.getInstance().logScreenView(loginResponse.getId());
        // The old session ends first, then initSdkIfNeeded may start one for this user.
        loginActivity.stopSession();
        loginActivity.initSdkIfNeeded();
        loginActivity.onLoggedIn(loginRequest.getEmail());
        // Home is opened only when login was launched from registration.
        if (loginActivity.getIntent() != null && loginActivity.getIntent().getBooleanExtra("LAUNCH_FROM_REGISTRATION", false))
            loginActivity.openHome();
        loginActivity.putUserReferrer(loginRequest.getEmail());
        loginActivity.finish();
    }

    @Override
    public void onError(ResponseError error) {
        AnalyticsTracker.getInstance().logCategorizedEvent(loginActivity.getString(R.string.event_category_login), loginActivity.getString(R.string.login_failure), error.getReason() == null ? "" : error.getReason());
        DialogUtils.dismissProgressDialog();
        loginActivity.handleError(error, false);
    }
}
