/*
 * Shows the outcome of a request as a toast: the server's message on success and the error's
 * reason on failure. It does not close the progress dialog.
 */
package tech.selrodor.videoediting.ui;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.utils.MessageUtils;

class MessageToastCallback implements ResponseCallback<GenericResponse> {
    final HomeActivity activity;

    MessageToastCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GenericResponse response) {
        MessageUtils.showToast(this.activity, response.getMessage());
    }

    @Override
    public void onError(ResponseError error) {
        MessageUtils.showToast(this.activity, error.getReason());
    }
}
