/*
 * Finishes a delete request: on success it closes the progress dialog, clears the home screen's
 * transient state, removes the current video from it and toasts a confirmation; on error it closes
 * the dialog and shows an error dialog.
 */
package tech.selrodor.videoediting.ui;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.MessageUtils;

class DeleteVideoCallback implements ResponseCallback<GenericResponse> {
    final HomeActivity activity;

    DeleteVideoCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GenericResponse response) {
        // The response body is never read, so any successful reply counts as a deletion.
        DialogUtils.dismissProgressDialog();
        this.activity.resetTransientState();
        this.activity.removeCurrentVideo();
        MessageUtils.showToast(this.activity, this.activity.getString(R.string.deleted_video_success));
    }

    @Override
    public void onError(ResponseError error) {
        DialogUtils.dismissProgressDialog();
        DialogUtils.showErrorDialog(this.activity, error, null);
    }
}
