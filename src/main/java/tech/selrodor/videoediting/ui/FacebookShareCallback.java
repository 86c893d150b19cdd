/*
 * Turns a share-link reply into a Facebook share dialog that carries the returned URL, with the
 * video's description as the quote. Errors close the progress dialog and show an error dialog; on
 * success the progress dialog closes before the share dialog opens.
 */
package tech.selrodor.videoediting.ui;

import android.net.Uri;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.network.response.ShareLinkResponse;
import tech.selrodor.videoediting.ui.model.ListItemVideo;
import tech.selrodor.videoediting.utils.DialogUtils;

class FacebookShareCallback implements ResponseCallback<ShareLinkResponse> {
    final HomeActivity activity;
    final ListItemVideo video;

    FacebookShareCallback(HomeActivity activity, ListItemVideo video) {
        this.activity = activity;
        this.video = video;
    }

    @Override
    public void onSuccess(ShareLinkResponse response) {
        DialogUtils.dismissProgressDialog();
        // Without share data nothing is shown, so the user only sees the progress dialog
        // disappear.
        if (response != null && response.getShareData() != null) {
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(response.getShareData().getUrl()))
                    .setQuote(this.video.getDescription())
                    .build();
            ShareDialog shareDialog = new ShareDialog(this.activity);
            // AUTOMATIC mode lets the Facebook SDK pick how the dialog is shown, for example
            // through the native app or a web view.
            shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
        }
    }

    @Override
    public void onError(ResponseError error) {
        DialogUtils.dismissProgressDialog();
        DialogUtils.showErrorDialog(this.activity, error, null);
    }
}
