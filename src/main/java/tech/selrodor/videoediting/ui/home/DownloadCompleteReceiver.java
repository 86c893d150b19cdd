/*
 * Advances the download sheet's progress markers when a DOWNLOADED_ONE_FILE broadcast arrives. The
 * downloaded_item_id extra indexes the sheet's downloadTasks list. That task gets progress 1, the
 * following task, if any, gets progress 2 and is scrolled into view, and the adapter then redraws
 * the list.
 */
package tech.selrodor.videoediting.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import tech.selrodor.videoediting.ui.model.ListItemDownloadTask;

/*==============
Download Complete Receiver
================================================*/
class DownloadCompleteReceiver extends BroadcastReceiver {

    private final BottomSheetEditCartDownloader bottomSheetEditCartDownloader;

    DownloadCompleteReceiver(BottomSheetEditCartDownloader bottomSheetEditCartDownloader) {
        this.bottomSheetEditCartDownloader = bottomSheetEditCartDownloader;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts are ignored while the sheet has no activity or view or is not added, and for
        // any other action or none.
        if (bottomSheetEditCartDownloader.getActivity() == null ||
                bottomSheetEditCartDownloader.getView() == null ||
                !bottomSheetEditCartDownloader.isAdded() ||
                intent.getAction() == null ||
                !intent.getAction().equals("DOWNLOADED_ONE_FILE")) {
            return;
        }

        // A missing extra yields index 0, so the first task is marked.
        int downloadedFileIndex = intent.getIntExtra("downloaded_item_id", 0);
        ListItemDownloadTask completedDownloadedFile =
                bottomSheetEditCartDownloader.downloadTasks.get(downloadedFileIndex);
        // The completed task is fetched before resetUnfinishedTasks, and both values are set after
        // it, so the reset cannot overwrite them.
        bottomSheetEditCartDownloader.resetUnfinishedTasks();
        completedDownloadedFile.setProgress(1);
        // Example: with 3 tasks, index 1 marks the task at index 2 with 2 and scrolls there; index
        // 2 finds no next task, as 3 > 3 is false.
        if (bottomSheetEditCartDownloader.downloadTasks.size() > downloadedFileIndex + 1) {
            bottomSheetEditCartDownloader.downloadTasks.get(downloadedFileIndex + 1).setProgress(2);
            bottomSheetEditCartDownloader.mDownloadList.smoothScrollToPosition(downloadedFileIndex + 1);
        }

        bottomSheetEditCartDownloader.adapter.notifyDataSetChanged();
    }
}
