/*
 * Parcel factory behind ListItemVideoThumb.CREATOR. It rebuilds a row through the protected Parcel
 * constructor and allocates arrays.
 */
package tech.selrodor.videoediting.ui.model;

import android.os.Parcelable;

final class ListItemVideoThumbCreator implements Parcelable.Creator<ListItemVideoThumb> {
    @Override
    public ListItemVideoThumb createFromParcel(android.os.Parcel source) {
        return new ListItemVideoThumb(source);
    }

    @Override
    public ListItemVideoThumb[] newArray(int size) {
        return new ListItemVideoThumb[size];
    }
}
