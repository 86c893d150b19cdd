/*
 * Completes one page request of wallet history. Both paths hide the progress dialog and clear the
 * fragment's loading flag, which the scroll listener checks before asking for more. On success the
 * page items and the total page count are stored, and the items are added to the list.
 */
package tech.selrodor.videoediting.ui.wallet;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.network.response.WalletHistoryResponse;
import tech.selrodor.videoediting.utils.DialogUtils;

class WalletHistoryCallback implements ResponseCallback<WalletHistoryResponse> {
    final WalletHistoryFragment fragment;
    /**
     * Fixed by the caller for each request and passed unchanged to appendItems.
     */
    final boolean append;

    WalletHistoryCallback(WalletHistoryFragment fragment, boolean append) {
        this.fragment = fragment;
        this.append = append;
    }

    @Override
    public void onSuccess(WalletHistoryResponse data) {
        DialogUtils.dismissProgressDialog();
        fragment.loading = false;
        // A null response changes nothing except the loading flag already cleared above.
        if (data != null) {
            fragment.pendingItems = data.getWalletHistoryItem();
            fragment.totalPages = data.getTotalPages();
            fragment.appendItems(data.getWalletHistoryItem(), append);
        }
    }

    @Override
    public void onError(ResponseError error) {
        DialogUtils.dismissProgressDialog();
        fragment.loading = false;
        // The failed page is uncounted, so the next scroll asks for it again.
        fragment.currentPage--;
        fragment.handleError(error, false);
    }
}
