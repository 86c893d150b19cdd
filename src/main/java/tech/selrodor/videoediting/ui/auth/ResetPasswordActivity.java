/*
 * Hosts the two-step password reset in R.id.container, starting with ResetPasswordFragment. The
 * email from that step goes out as a ResetPasswordRequest with a ResetPasswordCallback.
 * showNewPasswordScreen swaps in NewPasswordSetFragment for a user id, and its code and password
 * go out as a SetNewPasswordRequest with a SetNewPasswordCallback. Both sends check the network
 * and show a loader first, and closeScreen finishes the activity.
 */
package tech.selrodor.videoediting.ui.auth;

import android.os.Bundle;

import app.network.api.ApiClient;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.request.ResetPasswordRequest;
import tech.selrodor.videoediting.network.request.SetNewPasswordRequest;
import tech.selrodor.videoediting.ui.base.BaseActivity;
import tech.selrodor.videoediting.ui.model.FormModel;
import tech.selrodor.videoediting.ui.model.ValueHolder;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.NetworkUtils;

public class ResetPasswordActivity extends BaseActivity implements ResetPasswordFragment.ResetPasswordListener, NewPasswordSetFragment.NewPasswordSetListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        // After recreation savedInstanceState is non-null, and the restored fragment is kept
        // instead of adding a second one.
        if (savedInstanceState == null) {
            addFragment(R.id.container, ResetPasswordFragment.newInstance(), "");
        }
    }

    private ResetPasswordRequest buildResetRequest(ValueHolder valueHolder) {
        return new ResetPasswordRequest(valueHolder.getValue());
    }

    final void showNewPasswordScreen(String userId) {
        // Replaces the email step in the same container with the code and password form.
        replaceFragment(R.id.container, NewPasswordSetFragment.newInstance(userId), "");
    }

    final void closeScreen() {
        finish();
    }

    /**
     * Parsing drops leading zeros: a code of "000123" is sent as 123.
     */
    private SetNewPasswordRequest buildSetPasswordRequest(String userId, FormModel formModel) {
        // The reset code is sent as an int; NewPasswordSetFragment lets only 1 to 9 digits through.
        return new SetNewPasswordRequest(Integer.parseInt(formModel.getResetCode()), formModel.getPassword(), userId);
    }

    @Override
    public void onResetPasswordRequested(ValueHolder valueHolder) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            DialogUtils.showLoader(this, getString(R.string.loading));
            // The ValueHolder is also given to ResetPasswordCallback along with this activity.
            ApiClient.getInstance().resetPassword(buildResetRequest(valueHolder),
                    new ResetPasswordCallback(this, valueHolder));
        } else {
            DialogUtils.showNoNetworkDialog(this);
        }
    }

    @Override
    public void onPasswordSet(String userId, FormModel formModel) {
        // When offline, no loader is shown and the form stays as entered.
        if (NetworkUtils.isNetworkAvailable(this)) {
            DialogUtils.showLoader(this, getString(R.string.loading));
            ApiClient.getInstance().setNewPassword(buildSetPasswordRequest(userId, formModel),
                    new SetNewPasswordCallback(this));
        } else
            DialogUtils.showNoNetworkDialog(this);
    }
}
