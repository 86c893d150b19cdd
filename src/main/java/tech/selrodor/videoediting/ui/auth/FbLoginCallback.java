/*
 * Handles the outcome of the Facebook login button that LoginActivity registers. On success it
 * requests the user's profile from the Graph API in the background. In the response callback it
 * either passes email, name, id and picture URL to LoginActivity.processSocialLogin, or logs out
 * of Facebook when the email is missing or a required JSON field is absent. A login error shows a
 * generic error dialog, and a cancel does nothing.
 */
package tech.selrodor.videoediting.ui.auth;

import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;

import app.cache.AnalyticsTracker;

import org.json.JSONException;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.StringUtils;

class FbLoginCallback implements FacebookCallback<LoginResult> {

    /**
     * The activity that receives the profile data and hosts the dialogs. It is passed in once,
     * from setupFacebookLogin.
     */
    final LoginActivity loginActivity;

    FbLoginCallback(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        loginActivity.logEvent("FbLoginClicked", null);
        // executeAsync runs the request in the background, so this lambda fires later, after
        // onSuccess has returned.
        GraphRequest graphRequest = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                (object, response) -> {
                    try {
                        // optString returns an empty string when email is absent. getString and
                        // getJSONObject throw JSONException for a missing name, id or picture,
                        // which sends control to the catch block.
                        String email = object.optString("email");
                        String name = object.getString("name");
                        String socialLoginId = object.getString("id");
                        String photoUrl = object.getJSONObject("picture").getJSONObject("data").getString("url");
                        // This branch logs out of Facebook only. The same empty check inside
                        // processSocialLogin would also sign out of Google.
                        if (StringUtils.isEmpty(email)) {
                            loginActivity.logOutFacebook();
                            loginActivity.showFbEmailNotFoundError();
                            AnalyticsTracker.getInstance().logCategorizedEvent(loginActivity.getString(R.string.fb_login_error), "No email id found", "No email");
                        } else {
                            loginActivity.processSocialLogin(email, name, socialLoginId, photoUrl, "facebook");
                        }

                    } catch (JSONException e) {
                        loginActivity.logOutFacebook();
                        // A null exception message is replaced by an empty string before it is
                        // logged.
                        AnalyticsTracker.getInstance().logCategorizedEvent(loginActivity.getString(R.string.fb_login_error), loginActivity.getString(R.string.fb_login_error), e.getMessage() == null ? "" : e.getMessage());
                        e.printStackTrace();
                    }
                });

        Bundle parameters = new Bundle();
        // picture.type(large) makes the response carry picture.data.url, which is read above. The
        // parameters must be set before executeAsync sends the request.
        parameters.putString("fields", "id,name,email,gender,birthday,picture.type(large)");
        graphRequest.setParameters(parameters);
        graphRequest.executeAsync();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
        DialogUtils.showDialog(loginActivity, loginActivity.getString(R.string.error), loginActivity.getString(R.string.something_not_right), null);

    }
}
