/*
 * Both outcomes first close the shared progress dialog. Only after that does success toast the
 * server's message and move on, or failure hand the error to the screen's own handler.
 */
package tech.selrodor.videoediting.ui.auth;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.ui.model.ValueHolder;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.MessageUtils;

/**
 * Reply to the reset request. On success the server has sent a code, and the new-password step
 * opens for the same username.
 */
class ResetPasswordCallback implements ResponseCallback<GenericResponse> {
    final ResetPasswordActivity activity;
    /**
     * Holds the username entered for the reset. It is read only when success arrives, so the value
     * it holds then is what the new-password step receives.
     */
    final ValueHolder valueHolder;

    ResetPasswordCallback(ResetPasswordActivity activity, ValueHolder valueHolder) {
        this.activity = activity;
        this.valueHolder = valueHolder;
    }

    @Override
    public void onSuccess(GenericResponse response) {
        DialogUtils.dismissProgressDialog();
        MessageUtils.showToast(activity, response.getMessage());
        activity.showNewPasswordScreen(valueHolder.getValue());
    }

    @Override
    public void onError(ResponseError error) {
        DialogUtils.dismissProgressDialog();
        activity.handleError(error, false);
    }
}
