/*
 * Receives a share link response for ProfileActivity and, when share data is present, passes the
 * URL from getBranchUrl to shareApp; errors are shown in an error dialog.
 */
package tech.selrodor.videoediting.ui.profile;

import app.network.api.ResponseCallback;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.network.response.ShareLinkResponse;
import tech.selrodor.videoediting.utils.DialogUtils;

class ShareLinkResponseHandler implements ResponseCallback<ShareLinkResponse>
{
    final ProfileActivity activity;

    ShareLinkResponseHandler(final ProfileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(final ShareLinkResponse shareLinkResponse) {
        DialogUtils.dismissProgressDialog();
        // A null response or missing share data only closes the progress dialog, with nothing
        // shared and no message shown.
        if (shareLinkResponse != null && shareLinkResponse.getShareData() != null) {
            this.activity.shareApp(shareLinkResponse.getShareData().getBranchUrl());
        }
    }

    @Override
    public void onError(final ResponseError responseError) {
        DialogUtils.dismissProgressDialog();
        DialogUtils.showErrorDialog(this.activity, responseError, null);
    }
}
