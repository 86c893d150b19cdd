/*
 * Receives the server's reply to a social login sent by LoginActivity.sendSocialLogin. On success
 * it closes the loader and stores the session via saveLoginResponse. It then ends the analytics
 * session, runs initSdkIfNeeded, opens HomeActivity only for a launch marked
 * LAUNCH_FROM_REGISTRATION, and finishes the login screen. On error it signs out of both
 * providers, logs the reason and passes the error to handleError.
 */
package tech.selrodor.videoediting.ui.auth;

import app.cache.AnalyticsTracker;
import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.request.SocialLogin;
import tech.selrodor.videoediting.network.response.LoginResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.utils.DialogUtils;

class SocialLoginCallback implements ResponseCallback<LoginResponse> {

    final LoginActivity loginActivity;
    /**
     * Supplies the email, or the provider id when the email is null, used as the user identifier
     * after success.
     */
    final SocialLogin socialLogin;

    SocialLoginCallback(LoginActivity loginActivity, SocialLogin socialLogin) {
        this.loginActivity = loginActivity;
        this.socialLogin = socialLogin;
    }

    @Override
    public void onSuccess(LoginResponse loginResponse) {
        // Dismisses the loader that sendSocialLogin showed.
        DialogUtils.dismissProgressDialog();
        loginActivity.saveLoginResponse(loginResponse);
        AnalyticsTracker.getInstance().logScreenView(socialLogin.getId());
        loginActivity.stopSession();
        loginActivity.initSdkIfNeeded();
        loginActivity.onLoggedIn(socialLogin.getEmail() == null ? socialLogin.getId() : socialLogin.getEmail());
        // Without that extra, the login screen just finishes and control returns to whichever
        // screen opened it.
        if (loginActivity.getIntent() != null && loginActivity.getIntent().getBooleanExtra("LAUNCH_FROM_REGISTRATION", false))
            loginActivity.openHome();
        loginActivity.putUserReferrer(socialLogin.getEmail() == null ? socialLogin.getId() : socialLogin.getEmail());
        loginActivity.finish();
    }

    @Override
    public void onError(ResponseError error) {
        // Signing out first means the next attempt starts from a signed-out state.
        loginActivity.logoutSocialAccounts();
        // A null reason is logged as an empty string.
        AnalyticsTracker.getInstance().logCategorizedEvent(loginActivity.getString(R.string.event_category_social_login), loginActivity.getString(R.string.login_failure), error.getReason() == null ? "" : error.getReason());
        DialogUtils.dismissProgressDialog();
        loginActivity.handleError(error, false);
    }

}
