/*
 * Handles the referral history response for its fragment. The progress dialog is dismissed first
 * on both paths, then the whole response is handed over for display or the error is reported.
 */
package tech.selrodor.videoediting.ui.wallet;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.network.response.ReferralHistoryResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.utils.DialogUtils;

class ReferralHistoryCallback implements ResponseCallback<ReferralHistoryResponse> {
    final ReferralHistoryFragment fragment;

    ReferralHistoryCallback(ReferralHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ReferralHistoryResponse data) {
        DialogUtils.dismissProgressDialog();
        // Only the null checks happen here; populateHistory receives the full response, not just
        // its data.
        if (data != null && data.getData() != null) {
            fragment.populateHistory(data);
        }
    }

    @Override
    public void onError(ResponseError error) {
        DialogUtils.dismissProgressDialog();
        fragment.handleError(error, true);
    }
}
