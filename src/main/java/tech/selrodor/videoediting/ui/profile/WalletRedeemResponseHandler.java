/*
 * Network callback for ProfileActivity whose failure path closes the progress dialog and hands the
 * error to handleError with true.
 */
package tech.selrodor.videoediting.ui.profile;

import app.network.api.ResponseCallback;
import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.MessageUtils;

/**
 * On a successful redemption, brings back the action bar, toasts the server's message and
 * navigates back.
 */
class WalletRedeemResponseHandler implements ResponseCallback<GenericResponse>
{
    final ProfileActivity activity;

    WalletRedeemResponseHandler(final ProfileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(final GenericResponse genericResponse) {
        DialogUtils.dismissProgressDialog();
        // getSupportActionBar returns null when no action bar is set, so show runs only when one
        // exists.
        if (this.activity.getSupportActionBar() != null) {
            this.activity.getSupportActionBar().show();
        }
        // The toast uses the activity as context before onBackPressed runs.
        MessageUtils.showToast(this.activity, genericResponse.getMessage());
        this.activity.onBackPressed();
    }

    @Override
    public void onError(final ResponseError responseError) {
        DialogUtils.dismissProgressDialog();
        this.activity.handleError(responseError, true);
    }
}
