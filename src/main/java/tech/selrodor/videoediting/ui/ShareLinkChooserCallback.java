/*
 * Turns a share-link reply into a plain-text share through the system app chooser, with a message
 * inviting the user to download the app from the returned URL. Both outcomes close the progress
 * dialog; errors also show an error dialog.
 */
package tech.selrodor.videoediting.ui;

import android.content.Intent;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.network.response.ShareLinkResponse;
import tech.selrodor.videoediting.utils.DialogUtils;

class ShareLinkChooserCallback implements ResponseCallback<ShareLinkResponse> {
    final HomeActivity activity;

    ShareLinkChooserCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ShareLinkResponse response) {
        DialogUtils.dismissProgressDialog();
        // A null reply or missing share data ends after the dialog closes, with no chooser.
        if (response != null && response.getShareData() != null) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = "Download " + activity.getString(R.string.app_name) + " from " + response.getShareData().getUrl();
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            // createChooser shows the picker every time instead of using a default app.
            activity.startActivity(Intent.createChooser(sharingIntent, activity.getString(R.string.share_link_using)));
        }
    }

    @Override
    public void onError(ResponseError error) {
        DialogUtils.dismissProgressDialog();
        DialogUtils.showErrorDialog(activity, error, null);
    }
}
