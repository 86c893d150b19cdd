/*
 * Toasts the response's message when the request succeeds and the error's reason when it fails;
 * nothing else on the screen changes and no dialog is closed.
 */
package tech.selrodor.videoediting.ui;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.utils.MessageUtils;

class ReasonToastCallback implements ResponseCallback<GenericResponse> {
    final HomeActivity activity;

    ReasonToastCallback(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * The parameter is the whole response; only its message is shown.
     */
    @Override
    public void onSuccess(GenericResponse reason) {
        MessageUtils.showToast(this.activity, reason.getMessage());
    }

    @Override
    public void onError(ResponseError error) {
        MessageUtils.showToast(this.activity, error.getReason());
    }
}
