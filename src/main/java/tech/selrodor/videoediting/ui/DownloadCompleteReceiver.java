package tech.selrodor.videoediting.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears VideoDownloadService's completion broadcast for the edit cart and hands the downloaded
 * paths to HomeActivity, which then starts editing them.
 */
class DownloadCompleteReceiver extends BroadcastReceiver {

    private final HomeActivity activity;

    DownloadCompleteReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any action other than DOWNLOAD_COMPLETED_BROADCAST is ignored.
        if (intent.getAction() == null || !intent.getAction().equals("DOWNLOAD_COMPLETED_BROADCAST")) {
            return;
        }
        activity.onEditCartDownloaded(intent.getStringArrayListExtra("download_list"));
    }
}
