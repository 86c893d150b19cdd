/*
 * Completes a profile update request for ProfileActivity: on success it restores the action bar,
 * toasts the server's message and navigates back; on failure the error goes to handleError with
 * true.
 */
package tech.selrodor.videoediting.ui.profile;

import app.network.api.ResponseCallback;
import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.MessageUtils;

class ProfileUpdateResponseHandler implements ResponseCallback<GenericResponse> {
    final ProfileActivity activity;

    ProfileUpdateResponseHandler(final ProfileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(final GenericResponse genericResponse) {
        DialogUtils.dismissProgressDialog();
        // getSupportActionBar returns null when the activity has no action bar, so show is
        // guarded.
        if (this.activity.getSupportActionBar() != null) {
            this.activity.getSupportActionBar().show();
        }
        // The toast is shown before onBackPressed, while the activity is still the context.
        MessageUtils.showToast(this.activity, genericResponse.getMessage());
        this.activity.onBackPressed();
    }

    @Override
    public void onError(final ResponseError responseError) {
        DialogUtils.dismissProgressDialog();
        this.activity.handleError(responseError, true);
    }
}
