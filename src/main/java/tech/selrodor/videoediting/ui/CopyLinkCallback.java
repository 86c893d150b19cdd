/*
 * Handles the reply to a share-link request by copying the returned URL to the system clipboard
 * and showing a "copied" toast, or by showing an error dialog on failure. Both paths first close
 * the shared progress dialog that was opened before the request.
 */
package tech.selrodor.videoediting.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.network.response.ShareLinkResponse;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.MessageUtils;

class CopyLinkCallback implements ResponseCallback<ShareLinkResponse> {
    final HomeActivity activity;

    CopyLinkCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ShareLinkResponse response) {
        DialogUtils.dismissProgressDialog();
        // A null reply, or one without share data, closes the dialog but copies nothing and shows
        // no toast.
        if (response != null && response.getShareData() != null) {
            ClipboardManager clipboard = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The label "link" is only the clip's description; the URL is the text that gets
            // pasted.
            ClipData clip = ClipData.newPlainText("link", response.getShareData().getUrl());
            clipboard.setPrimaryClip(clip);
            MessageUtils.showToast(this.activity, this.activity.getString(R.string.copied));
        }
    }

    @Override
    public void onError(ResponseError error) {
        DialogUtils.dismissProgressDialog();
        DialogUtils.showErrorDialog(this.activity, error, null);
    }
}
