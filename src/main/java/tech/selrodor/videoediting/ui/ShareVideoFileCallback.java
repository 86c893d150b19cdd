/*
 * Shares a local video file once a share-link request succeeds, sending it to one app: either the
 * activity's stored share target or WhatsApp. The intent carries the file through a FileProvider
 * content URI with read permission, plus text inviting the user to download the app from the
 * returned URL. On error the progress dialog closes and an error dialog is shown.
 */
package tech.selrodor.videoediting.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.network.api.ResponseCallback;

import java.io.File;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.network.response.ShareLinkResponse;
import tech.selrodor.videoediting.utils.DialogUtils;

class ShareVideoFileCallback implements ResponseCallback<ShareLinkResponse> {
    final HomeActivity activity;
    final boolean sendToWhatsApp;
    final String filePath;

    ShareVideoFileCallback(HomeActivity activity, boolean sendToWhatsApp, String filePath) {
        this.activity = activity;
        this.sendToWhatsApp = sendToWhatsApp;
        this.filePath = filePath;
    }

    @Override
    public void onSuccess(ShareLinkResponse response) {
        DialogUtils.dismissProgressDialog();
        // Without share data nothing is shared, and the transient state is left as it is.
        if (response == null || response.getShareData() == null) {
            return;
        }
        this.activity.resetTransientState();
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (!this.sendToWhatsApp) {
            // This reads the activity's shareTarget, which must be set before this callback runs
            // whenever the share is not going to WhatsApp.
            ResolveInfo resolveInfo = this.activity.shareTarget.getResolveInfo();
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            intent.setComponent(new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name));
        } else {
            intent.setPackage("com.whatsapp");
        }

        String shareBody = "Download " + this.activity.getString(R.string.app_name) + " from " + response.getShareData().getUrl();
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        intent.setType("video/mp4");
        File videoFile = new File(this.filePath);
        intent.putExtra(Intent.EXTRA_STREAM, shareBody);
        intent.putExtra(Intent.EXTRA_TITLE, shareBody);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority is the package name plus ".fileprovider", and it has to match the
        // FileProvider declared for the app.
        Uri videoUri = FileProvider.getUriForFile(
                this.activity.getApplicationContext(),
                this.activity.getPackageName() + ".fileprovider",
                videoFile);
        intent.putExtra(Intent.EXTRA_STREAM, videoUri);
        // If no app can take the intent, the user is told only in the WhatsApp case; for a chosen
        // target nothing happens.
        if (intent.resolveActivity(this.activity.getPackageManager()) != null) {
            this.activity.startActivity(intent);
        } else if (this.sendToWhatsApp) {
            this.activity.showAppNotFound();
        }
    }

    @Override
    public void onError(ResponseError error) {
        DialogUtils.dismissProgressDialog();
        DialogUtils.showErrorDialog(this.activity, error, null);
    }
}
