/*
 * Closes the progress dialog when a report request finishes, then shows either a success dialog
 * with the "reported" text or an error dialog built from the error.
 */
package tech.selrodor.videoediting.ui;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.utils.DialogUtils;

class ReportResultCallback implements ResponseCallback<GenericResponse> {
    final HomeActivity activity;

    ReportResultCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GenericResponse response) {
        DialogUtils.dismissProgressDialog();
        // No button listener is passed, and the response body is not read.
        DialogUtils.showDialog(this.activity, this.activity.getString(R.string.success),
                this.activity.getString(R.string.reported_success), null);
    }

    @Override
    public void onError(ResponseError error) {
        DialogUtils.dismissProgressDialog();
        DialogUtils.showErrorDialog(activity, error, null);
    }
}
