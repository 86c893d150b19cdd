/*
 * Download row (type code 4) pairing a ListItemVideo with an int progress. It is Parcelable
 * through CREATOR, and both fields start null or 0.
 */
package tech.selrodor.videoediting.ui.model;

import android.os.Parcelable;

public class ListItemDownloadTask implements Parcelable, ListItemHomeVideo {
    public static final Creator<ListItemDownloadTask> CREATOR = new ListItemDownloadTaskCreator();
    private ListItemVideo video;
    private int progress;

    public ListItemDownloadTask() {
    }

    public void setVideo(ListItemVideo video) {
        this.video = video;
    }

    @Override
    public int getType() {
        return 4;
    }

    public ListItemVideo getVideo() {
        return video;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // The video goes first as a nested Parcelable, then progress, and the Parcel constructor
        // reads them in this order. A null video is written as a null marker and read back as
        // null.
        dest.writeParcelable(this.video, flags);
        dest.writeInt(this.progress);
    }

    protected ListItemDownloadTask(android.os.Parcel in) {
        // The ListItemVideo class loader lets readParcelable find ListItemVideo.CREATOR.
        this.video = in.readParcelable(ListItemVideo.class.getClassLoader());
        this.progress = in.readInt();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
