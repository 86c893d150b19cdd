/*
 * Parcel factory behind ListItemVideoProgress.CREATOR. It creates an instance from a Parcel
 * without reading any data and allocates arrays of the given size.
 */
package tech.selrodor.videoediting.ui.model;

import android.os.Parcelable;

final class ListItemVideoProgressCreator implements Parcelable.Creator<ListItemVideoProgress> {
    @Override
    public ListItemVideoProgress createFromParcel(android.os.Parcel source) {
        return new ListItemVideoProgress(source);
    }

    @Override
    public ListItemVideoProgress[] newArray(int size) {
        return new ListItemVideoProgress[size];
    }
}
