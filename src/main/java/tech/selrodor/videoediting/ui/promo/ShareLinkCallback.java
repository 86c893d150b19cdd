/*
 * Receives the contest share link response and dismisses the loader shown by shareContestLink. On
 * success it hands the link URL to the activity's share chooser, and on failure it shows an error
 * dialog.
 */
package tech.selrodor.videoediting.ui.promo;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.network.response.ShareLinkResponse;
import tech.selrodor.videoediting.utils.DialogUtils;

class ShareLinkCallback implements ResponseCallback<ShareLinkResponse> {

    private final PromotionsActivity activity;

    ShareLinkCallback(PromotionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ShareLinkResponse response) {
        DialogUtils.dismissProgressDialog();
        // A null response or missing share data only closes the loader, and nothing is shared.
        if (response != null && response.getShareData() != null) {
            activity.shareLink(response.getShareData().getBranchUrl());
        }
    }

    @Override
    public void onError(ResponseError error) {
        DialogUtils.dismissProgressDialog();
        DialogUtils.showErrorDialog(activity, error, null);
    }
}
