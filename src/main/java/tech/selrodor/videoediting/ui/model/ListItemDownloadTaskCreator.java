/*
 * Parcel factory behind ListItemDownloadTask.CREATOR. It rebuilds an item through the protected
 * Parcel constructor and allocates arrays of the given size.
 */
package tech.selrodor.videoediting.ui.model;

import android.os.Parcelable;

final class ListItemDownloadTaskCreator implements Parcelable.Creator<ListItemDownloadTask> {

    @Override
    public ListItemDownloadTask createFromParcel(android.os.Parcel source) {
        return new ListItemDownloadTask(source);
    }

    @Override
    public ListItemDownloadTask[] newArray(int size) {
        return new ListItemDownloadTask[size];
    }
}
