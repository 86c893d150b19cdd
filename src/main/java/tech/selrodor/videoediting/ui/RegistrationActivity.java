/*
 * Collects name, email, phone and address through a data-bound ContactInfo model, registers the
 * user with the server and then logs the same user in. onRegisterClicked validates the form,
 * checks the network, shows a loader and sends a RegistrationRequest. RegistrationCallback then
 * shows a success dialog whose positive button calls attemptLogin, which reads credentials from
 * the same model and sends a LoginRequest to LoginCallback. The model's email and phone values
 * serve as login name and password. saveLoginSession stores identity from a login response, and
 * openHomeScreen moves on to HomeActivity.
 */
package tech.selrodor.videoediting.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;

import app.cache.AnalyticsTracker;
import app.databinding.dialog.DialogHelper;
import app.databinding2.ButtonItemBinding;
import app.network.api.ApiClient;

import org.json.JSONObject;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.network.request.LoginRequest;
import tech.selrodor.videoediting.network.request.RegistrationRequest;
import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.LoginResponse;
import tech.selrodor.videoediting.ui.base.BaseActivity;
import tech.selrodor.videoediting.ui.model.ContactInfo;
import tech.selrodor.videoediting.utils.ColorUtils;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.MessageUtils;
import tech.selrodor.videoediting.utils.NetworkUtils;
import tech.selrodor.videoediting.utils.StringUtils;
import tech.selrodor.videoediting.utils.AppPreferences;

public class RegistrationActivity extends BaseActivity {

    /**
     * The binding whose ContactInfo model is the only source of form values for validation and for
     * building requests.
     */
    private ButtonItemBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // DataBindingUtil inflates the layout and installs it as the content view. The model of
        // the binding returned here is the one the form reads later.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_registration);
        ContactInfo model = new ContactInfo();
        binding.setCommentModel(model);
        // ButterKnife binds against the data-bound root, so the view binding finds btn_reg in the
        // view tree that is actually on screen.
        ButterKnife.bind(this, binding.getRoot());
        setTitle(R.string.registration);


    }

    /**
     * Entry point of the register button. Nothing is sent unless validation passes. Without
     * network, a dialog is shown and no loader appears. The analytics event is logged before the
     * request, so it counts attempts rather than successful registrations.
     */
    public void onRegisterClicked() {
        boolean isValid =  validateRegistrationForm();
        if(isValid) {
            boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(this);
            if(isNetworkAvailable) {
                AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.register),
                        getString(R.string.register_to_app), "");
                DialogUtils.showLoader(this,getString(R.string.loading));
                RegistrationRequest request = buildRegistrationRequest();
                ApiClient.getInstance().register(request, new RegistrationCallback(this));
            }else{
                DialogUtils.showNoNetworkDialog(this);

            }
        }
    }

    /**
     * Copies the four model fields into a RegistrationRequest with the constant 2 as fifth
     * argument. It then attaches the referred user from app utilities, a value that
     * buildReferralPayload treats as possibly null.
     */
    private RegistrationRequest buildRegistrationRequest() {
        ContactInfo commentModel = binding.getCommentModel();
        String name = commentModel.getName();
        String email = commentModel.getEmail();
        String phone = commentModel.getPhone();
        String address = commentModel.getAddress();
        RegistrationRequest request = new RegistrationRequest(name,email,phone,address, 2);
        request.setReferedUser(VideoEditApp.getAppUtils().getReferredUser());
        return request;
    }

    /**
     * Validates the values entered in the form and shows a message for the first invalid one.
     */
    private boolean validateRegistrationForm() {
        // Checks run in a fixed order: email, then name, then the phone value against the password
        // rule. For example, a form with a bad email and an empty name reports only the email.
        boolean result = false;
        ContactInfo model = binding.getCommentModel();
        if(!StringUtils.isValidEmail(model.getEmail())){
            showSnackbar(getString(R.string.invalid_email));
        }else if(StringUtils.isEmpty(model.getName())){
            showSnackbar(getString(R.string.invalid_name));
        }else if(!StringUtils.isValidPassword(model.getPhone())){
            showSnackbar(getString(R.string.invalid_password));
        }else{
            result = true;
        }

        return result;
    }

    private void showSnackbar(String message){
        // The snackbar is attached to the window's content root, which exists whatever layout was
        // inflated.
        View rootLayout = findViewById(android.R.id.content);
        MessageUtils.showActionSnackbar(rootLayout, message);
    }




    /**
     * Shows the DialogHelper prompt only while the video-upload-prompt flag is unset. The flag is
     * set before the prompt is shown, so later calls skip it.
     */
    void clearSessionIfNeeded(){
        if(!VideoEditApp.getAppUtils().isVideoUploadPrompt()){
             VideoEditApp.getAppUtils().setVideoUploadPrompt();
             DialogHelper.getInstance(this).showPrompt();

        }
    }

    /**
     * Dismisses the DialogHelper dialog, which is separate from the progress dialog that
     * DialogUtils manages.
     */
    void dismissLoadingDialog(){
        DialogHelper.getInstance(this).dismiss();
    }

    /**
     * Called from the registration success dialog. It trims the model's email and phone and
     * validates them as username and password. With valid values it logs an analytics event,
     * gathers the push token, device ids and IP address, and starts the login.
     */
    void attemptLogin() {
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(this);
        if(isNetworkAvailable) {
            String email = binding.getCommentModel().getEmail().trim();
            String password = binding.getCommentModel().getPhone().trim();
            boolean isValid = validateCredentials(email, password);
            if(isValid){
                AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_login), getString(R.string.login_clicked), null);
                String fcmToken = AppPreferences.getInstance(this).getFcmToken();
                String deviceId = ColorUtils.getDeviceId(this);
                String internalDeviceId = AppPreferences.getInstance(this).getInternalDeviceId();
                String ipAddress = ColorUtils.getIpAddress(true);

                LoginRequest request = new LoginRequest(email, password, fcmToken, deviceId, ipAddress, internalDeviceId);
                // loginWithServer only starts an asynchronous call, so the two steps after it run
                // before any login response arrives.
                loginWithServer(request);
                handleLoginEmail(request.getEmail());
                buildReferralPayload();
            }
        }else{
            DialogUtils.showNoNetworkDialog(this);
        }

    }
    private void handleLoginEmail(String email){
    }

    /**
     * Builds a JSON object holding the user id and the referred user, storing a null referrer as
     * an empty string. Any exception from put is swallowed.
     */
    private void buildReferralPayload(){
        String referrer = VideoEditApp.getAppUtils().getReferredUser() == null ? "" : VideoEditApp.getAppUtils().getReferredUser();
        JSONObject param = new JSONObject();
        try {
            param.put("user_id", VideoEditApp.getAppUtils().getUserId());
            param.put("referrer", referrer);
        }catch (Exception e){}
    }

    /**
     * Same first-failure pattern as validateRegistrationForm, but with the username rule first.
     * Only the first failing check shows a snackbar.
     */
    private boolean validateCredentials(String email, String password) {
        boolean isValid = false;
        if(!StringUtils.isValidUsername(email)){
            View container = findViewById(android.R.id.content);
            String message = getString(R.string.invalid_username);
            MessageUtils.showActionSnackbar(container, message);
        }else if(!StringUtils.isValidPassword(password)){
            View container = findViewById(android.R.id.content);
            String message = getString(R.string.invalid_password);
            MessageUtils.showActionSnackbar(container, message);
        }else{
            isValid = true;
        }

        return isValid;
    }

    /**
     * Checks the network a second time before showing the loader and sending. Without network it
     * shows the no-network dialog and sends nothing.
     */
    private void loginWithServer(LoginRequest request){
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(this);
        if(isNetworkAvailable) {
            DialogUtils.showLoader(RegistrationActivity.this,getString(R.string.loading));
            ApiClient.getInstance().login(request, new LoginCallback(this));
        }else{
            DialogUtils.showNoNetworkDialog(this);
        }
    }

    /**
     * Shows the server's message in a success dialog. RegistrationSuccessListener turns the
     * dialog's positive button into an automatic login.
     */
    void showRegistrationSuccess(GenericResponse response){
        String message = response.getMessage();
        DialogUtils.showDialog(this, getString(R.string.success), message, new RegistrationSuccessListener(this));
    }



    /**
     * The second putExtra for source replaces the first, so HomeActivity receives
     * registration_screen. With CLEAR_TOP, activities above an existing HomeActivity in the task
     * are removed rather than a new one being stacked on top.
     */
    void openHomeScreen() {
        Intent intent = new Intent(RegistrationActivity.this, HomeActivity.class);
        intent.putExtra("source", "notification_screen");
        intent.putExtra("source", "registration_screen");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    /**
     * Persists the login: the token as access token, the response email as user id, the name, and
     * the numeric id converted to a string uid.
     */
    void saveLoginSession(LoginResponse response) {
        VideoEditApp.getAppUtils().setAccessToken(response.getToken());
        VideoEditApp.getAppUtils().setUserId(response.getEmail());
        VideoEditApp.getAppUtils().setUserName(response.getName());
        VideoEditApp.getAppUtils().setUid(String.valueOf(response.getId()));
    }
}
