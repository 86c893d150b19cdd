/*
 * Turns the server's answer to a video report into a dialog on the activity. An accepted report
 * gets a fixed success message, and a failed one gets the error dialog built from the returned
 * error.
 */
package tech.selrodor.videoediting.ui.search;

import app.network.api.ResponseCallback;
import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.utils.DialogUtils;

/**
 * Result of a report sent by SearchActivity. Both paths close the loader that onOtherShareClicked opened
 * before showing a dialog.
 */
class ReportVideoCallback implements ResponseCallback<GenericResponse> {
    final SearchActivity activity;

    ReportVideoCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GenericResponse genericResponse) {
        DialogUtils.dismissProgressDialog();
        // The success dialog text comes only from string resources, and nothing in the response
        // body is shown.
        DialogUtils.showDialog(activity, activity.getString(R.string.success),
                activity.getString(R.string.reported_success), null);
    }

    @Override
    public void onError(ResponseError error) {
        DialogUtils.dismissProgressDialog();
        DialogUtils.showErrorDialog(activity, error, null);
    }
}
