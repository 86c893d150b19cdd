/*
 * Login screen offering username and password, Google sign-in and Facebook login. Both social
 * paths end in processSocialLogin, which builds a SocialLogin and sends it through ApiClient with
 * a SocialLoginCallback. The password path sends a LoginRequest with a LoginCallback.
 * SocialLoginCallback calls back into the package-private helpers here to store the session, start
 * the SDK, open the home screen or sign out. onCreate binds views before setupFacebookLogin uses
 * mLoginButton, and it creates callbackManager and googleSignInClient before any result or
 * sign-out can use them.
 */
package tech.selrodor.videoediting.ui.auth;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.rd.lib.utils.CoreUtils;
import com.rd.veuisdk.SdkEntry;

import app.cache.AnalyticsTracker;
import app.network.api.ApiClient;

import java.util.Arrays;

import org.json.JSONObject;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.network.request.LoginRequest;
import tech.selrodor.videoediting.network.request.SocialLogin;
import tech.selrodor.videoediting.network.response.LoginResponse;
import tech.selrodor.videoediting.ui.HomeActivity;
import tech.selrodor.videoediting.ui.RegistrationActivity;
import tech.selrodor.videoediting.ui.base.BaseActivity;
import tech.selrodor.videoediting.utils.AppPreferences;
import tech.selrodor.videoediting.utils.ColorUtils;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.MessageUtils;
import tech.selrodor.videoediting.utils.NetworkUtils;
import tech.selrodor.videoediting.utils.StringUtils;

public class LoginActivity extends BaseActivity {
    /**
     * Assigned by LoginActivity_ViewBinding when ButterKnife.bind runs in onCreate, and set back
     * to null by unbind.
     */
    EditText mEtUsername;
    EditText mEtPassword;
    /**
     * The Facebook SDK login button. handleFbClick forwards clicks to it from the separate
     * btn_fb_login view.
     */
    LoginButton mLoginButton;

    /**
     * Request code that ties the Google sign-in intent from signIn() to its result here.
     */
    private static final int RC_SIGN_IN = 9001;

    private GoogleSignInClient googleSignInClient;
    private CallbackManager callbackManager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every result goes to callbackManager first, which is how FbLoginCallback receives the
        // Facebook login outcome.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // Result returned from the Google sign-in intent started in signIn()
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in did not succeed. Both that case and a
                // null account end in signOutGoogle.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // A missing photo URL is passed on as null rather than as a string.
                if (account != null)
                    processSocialLogin(account.getEmail(), account.getDisplayName(), account.getId(), account.getPhotoUrl() != null ?
                            account.getPhotoUrl().toString() : null, "google");
                else {
                    if (task.getException() != null) {
                        AnalyticsTracker
                                .getInstance()
                                .logCategorizedEvent(getString(R.string.google_login_error), "Account " +
                                        "info is null", task.getException().getMessage() == null ? "" :
                                        task.getException().getMessage());
                    }
                    signOutGoogle();
                }
            } catch (ApiException e) {
                AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.google_login_error), "Google Json error", e.getMessage() != null ? e.getMessage() : "");
                signOutGoogle();
            }
        }
        // The superclass sees the result only after the Facebook and Google handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        callbackManager = CallbackManager.Factory.create();
        ButterKnife.bind(this);
        requestStoragePermission();
        setTitle(R.string.login);
        // The token is saved asynchronously. A password login made before this listener fires
        // sends whatever token was saved earlier.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, result -> AppPreferences.getInstance(LoginActivity.this).setFcmToken(result.getToken()));
        setupFacebookLogin();
        setupGoogleSignIn();

        Bundle bundle = new Bundle();
        // The "source" extra is copied onto the screen-open event only when the launching intent
        // carries it.
        if (getIntent().hasExtra("source")) {
            bundle.putString("source", getIntent().getStringExtra("source"));
        }
        logEvent("LoginScreenOpen", bundle);
    }

    @SuppressWarnings("unused")
    public void handleFbClick() {
        AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_login),
                getString(R.string.event_login_via_facebook),
                null);
        // The programmatic click starts the SDK login flow. Its outcome comes back through
        // onActivityResult and callbackManager.
        mLoginButton.performClick();
    }

    @SuppressWarnings("unused")
    public void onForgotPasswordClicked() {
        logEvent("ForgotPasswordClick", null);
        startActivity(new Intent(this, ResetPasswordActivity.class));
    }

    @SuppressWarnings("unused")
    public void onLoginClick() {
        logEvent("LoginClick", null);
        // When offline, no validation runs and only the no-network dialog appears.
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Both values are trimmed, so surrounding spaces in the password are dropped before
            // validation and sending.
            String username = mEtUsername.getText().toString().trim();
            String password = mEtPassword.getText().toString().trim();
            if (validateCredentials(username, password)) {
                AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_login), getString(R.string.login_clicked), null);
                String fcmToken = AppPreferences.getInstance(this).getFcmToken();
                String deviceId = ColorUtils.getDeviceId(this);
                String androidId = AppPreferences.getInstance(this).getInternalDeviceId();
                LoginRequest loginRequest = new LoginRequest(username, password, fcmToken, deviceId, ColorUtils.getDeviceInfo(true), androidId);
                sendLoginRequest(loginRequest);
            }
        } else {
            DialogUtils.showNoNetworkDialog(this);
        }
    }

    @SuppressWarnings("unused")
    public void onRegistrationClicked() {
        logEvent("RegisterClick", null);
        startActivity(new Intent(this, RegistrationActivity.class));
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches requestStoragePermission. The loop visits the write and read
        // entries separately, so each granted entry logs an event. initSdk runs only while
        // SdkEntry reports it is not initialized.
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    logStoragePermissionEvent("granted");
                    if (!SdkEntry.isInitialized())
                        ((VideoEditApp) getApplication()).initSdk();
                } else {
                    // The check always uses WRITE_EXTERNAL_STORAGE, even for the read entry. A
                    // false rationale after a denial means the user chose not to be asked again,
                    // so a dialog is shown instead.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        logStoragePermissionEvent("denined");
                    } else {
                        showStoragePermissionDialog();
                        logStoragePermissionEvent("denied_permenantly");
                    }
                }
            }
        }
    }

    @SuppressWarnings("unused")
    public void signIn() {
        logEvent("GoogleLoginClicked", null);
        startActivityForResult(googleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    /**
     * The username is checked first, and only the first failing field's message is shown. Returns
     * true only when both checks pass.
     */
    private boolean validateCredentials(String username, String password) {
        boolean isValid = false;
        if (!StringUtils.isValidUsername(username))
            MessageUtils.showActionSnackbar(findViewById(android.R.id.content),
                    getString(R.string.invalid_username));
        else if (!StringUtils.isValidPassword(password))
            MessageUtils.showActionSnackbar(findViewById(android.R.id.content),
                    getString(R.string.invalid_password));
        else
            isValid = true;
        return isValid;
    }

    void saveLoginResponse(LoginResponse response) {
        // Stores the server token and user fields. The email is stored as the user id, and the
        // numeric id is stored as the uid string.
        VideoEditApp.getAppUtils().setAccessToken(response.getToken());
        VideoEditApp.getAppUtils().setUserId(response.getEmail());
        VideoEditApp.getAppUtils().setUserName(response.getName());
        VideoEditApp.getAppUtils().setUid(String.valueOf(response.getId()));
    }

    protected void logEvent(String eventName, Bundle bundle) {
        AnalyticsTracker.getInstance().logEvent(eventName, bundle);
    }

    private void logStoragePermissionEvent(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("source", "login_screen");
        bundle.putString("status", status);
        logEvent("StoragePermission", bundle);
    }

    final void onLoggedIn(String userIdentifier) {
    }


    final void initSdkIfNeeded() {
        // The guard means a login with the SDK already initialized starts neither initSdk nor a
        // new session here.
        if (!SdkEntry.isInitialized()) {
            ((VideoEditApp) getApplication()).initSdk();
            AnalyticsTracker.getInstance().startFlurrySession(this);
        }
    }

    final void stopSession() {
        AnalyticsTracker.getInstance().endSession();
    }

    final void putUserReferrer(String userId) {
        String referrer;
        if (VideoEditApp.getAppUtils().getReferredUser() == null) {
            referrer = "";
        } else {
            referrer = VideoEditApp.getAppUtils().getReferredUser();
        }
        JSONObject userJson = new JSONObject();
        try {
            userJson.put("user_id", userId);
            userJson.put("referrer", referrer);
        } catch (Exception unused) {
        }
    }

    final void openHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("source", "login_screen");
        startActivity(intent);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestStoragePermission() {
        // Returns early unless CoreUtils.hasM() holds, because checkSelfPermission and
        // requestPermissions need API 23.
        if (!CoreUtils.hasM())
            return;
        // Only write access is checked. When it is missing, write and read are requested together
        // under code 1.
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Shared end point for Google and Facebook login. An empty email signs out of both providers
     * and shows the Facebook email error, even after Google sign-in. Otherwise the request carries
     * any stored access token, the device identifiers, the provider id, name, photo URL and
     * loginType ("google" or "facebook").
     */
    final void processSocialLogin(String email, String name, String socialId, String photoUrl, String loginType) {
        if (StringUtils.isEmpty(email)) {
            logoutSocialAccounts();
            showFbEmailNotFoundError();
        } else {
            String accessToken = VideoEditApp.getAppUtils().getAccessToken();
            String deviceId = ColorUtils.getDeviceId(this);
            String androidId = AppPreferences.getInstance(this).getInternalDeviceId();
            SocialLogin socialLogin = new SocialLogin(email, accessToken, deviceId, ColorUtils.getDeviceInfo(true), androidId);
            socialLogin.setId(socialId);
            socialLogin.setName(name);
            socialLogin.setPhotoUrl(photoUrl);
            socialLogin.setType(loginType);
            sendSocialLogin(socialLogin);
        }
    }

    final void logoutSocialAccounts() {
        signOutGoogle();
        logOutFacebook();
    }

    private void setupGoogleSignIn() {
        // The email is requested because processSocialLogin rejects an empty one.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    final void logOutFacebook() {
        LoginManager.getInstance().logOut();
    }

    private void signOutGoogle() {
        // Sign-out completes asynchronously, and nothing waits for it.
        googleSignInClient.signOut()
                .addOnCompleteListener(this, task -> {
                });
    }

    final void showFbEmailNotFoundError() {
        DialogUtils.showDialog(this, getString(R.string.invalid_email), getString(R.string.fb_email_not_found_error),
                null);
    }

    /**
     * SocialLoginCallback dismisses this loader on both success and error. When offline, both
     * providers are signed out so the next attempt starts signed out.
     */
    private void sendSocialLogin(final SocialLogin socialLogin) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            DialogUtils.showLoader(this, getString(R.string.loading));
            ApiClient.getInstance().socialLogin(socialLogin, new SocialLoginCallback(this,
                    socialLogin));
        } else {
            logoutSocialAccounts();
            DialogUtils.showNoNetworkDialog(this);
        }
    }

    private void setupFacebookLogin() {
        // The email permission is needed because FbLoginCallback treats a missing email as a
        // failed login.
        mLoginButton.setPermissions(Arrays.asList("email", "public_profile"));
        mLoginButton.registerCallback(callbackManager, new FbLoginCallback(this));
    }

    private void sendLoginRequest(final LoginRequest loginRequest) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            DialogUtils.showLoader(this, getString(R.string.loading));
            // The request and this activity are handed to LoginCallback, which handles the server
            // response.
            ApiClient.getInstance().login(loginRequest, new LoginCallback(this, loginRequest));
        } else {
            logoutSocialAccounts();
            DialogUtils.showNoNetworkDialog(this);
        }
    }
}
