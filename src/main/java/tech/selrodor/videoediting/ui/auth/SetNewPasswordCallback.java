package tech.selrodor.videoediting.ui.auth;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.MessageUtils;

/**
 * Reply to the new password. On success the server's message is shown and the reset screen
 * closes; on error the new-password step stays open for another try.
 */
class SetNewPasswordCallback implements ResponseCallback<GenericResponse> {
    final ResetPasswordActivity activity;

    SetNewPasswordCallback(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GenericResponse response) {
        DialogUtils.dismissProgressDialog();
        MessageUtils.showToast(activity, response.getMessage());
        activity.closeScreen();
    }

    @Override
    public void onError(ResponseError error) {
        DialogUtils.dismissProgressDialog();
        activity.handleError(error, false);
    }
}
