/*
 * Parcel factory behind ListItemVideo.CREATOR. It rebuilds a video through the protected Parcel
 * constructor and allocates typed arrays.
 */
package tech.selrodor.videoediting.ui.model;

import android.os.Parcelable;

final class ListItemVideoCreator implements Parcelable.Creator<ListItemVideo> {
    @Override
    public ListItemVideo createFromParcel(android.os.Parcel source) {
        return new ListItemVideo(source);
    }

    @Override
    public ListItemVideo[] newArray(int size) {
        return new ListItemVideo[size];
    }
}
