/*
 * Handles the wallet summary response: it hides the progress dialog, then either maps the response
 * to WalletDetails and binds it or reports the error.
 */
package tech.selrodor.videoediting.ui.wallet;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.network.response.WalletSummaryResponse;
import tech.selrodor.videoediting.ui.model.WalletDetails;
import tech.selrodor.videoediting.utils.DialogUtils;

class WalletSummaryCallback implements ResponseCallback<WalletSummaryResponse> {
    final WalletSummaryFragment fragment;

    WalletSummaryCallback(WalletSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(WalletSummaryResponse data) {
        DialogUtils.dismissProgressDialog();
        // mapToDetails returns null for a null response or a missing points summary, and that null
        // is bound as it is.
        WalletDetails details = fragment.mapToDetails(data);
        fragment.binding.setDetails(details);
        // Runs after binding, so a notification-driven jump to credit history passes the fresh
        // details, which onCreditHistoryClicked reads from the binding.
        fragment.openCreditHistoryFromFcm();
    }

    @Override
    public void onError(ResponseError error) {
        DialogUtils.dismissProgressDialog();
        fragment.handleError(error, true);
    }
}
