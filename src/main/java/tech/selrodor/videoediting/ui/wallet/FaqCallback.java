/*
 * Receives the FAQ list response for the FAQ fragment. It hides the progress dialog on both
 * outcomes, then either stores and shows the list or passes the error on.
 */
package tech.selrodor.videoediting.ui.wallet;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.network.response.FaqListResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.utils.DialogUtils;

class FaqCallback implements ResponseCallback<FaqListResponse> {
    final WalletFaqFragment fragment;

    FaqCallback(WalletFaqFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(FaqListResponse data) {
        DialogUtils.dismissProgressDialog();
        // A null response or a null list leaves the fragment's faqs untouched, and nothing is
        // shown.
        if (data != null && data.getData() != null) {
            fragment.faqs = data.getData();
            fragment.showFaqs();
        }
    }

    @Override
    public void onError(ResponseError error) {
        DialogUtils.dismissProgressDialog();
        fragment.handleError(error, true);
    }
}
