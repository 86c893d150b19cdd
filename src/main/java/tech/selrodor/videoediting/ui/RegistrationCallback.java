/*
 * Receives the registration result for RegistrationActivity. Success closes the progress dialog,
 * shows the success dialog whose positive button starts login, dismisses the DialogHelper dialog
 * and may show the one-time prompt. Failure passes the error to the activity's handleError with
 * false.
 */
package tech.selrodor.videoediting.ui;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.utils.DialogUtils;

class RegistrationCallback implements ResponseCallback<GenericResponse> {
    final RegistrationActivity activity;

    RegistrationCallback(RegistrationActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSuccess(GenericResponse response) {
        DialogUtils.dismissProgressDialog();
        activity.showRegistrationSuccess(response);
        activity.dismissLoadingDialog();
        activity.clearSessionIfNeeded();
    }

    @Override
    public void onError(ResponseError error) {
        DialogUtils.dismissProgressDialog();
        activity.handleError(error, false);
    }
}
