/*
 * Progress row (type code 13) with no state. writeToParcel writes nothing and the Parcel
 * constructor reads nothing, so an instance rebuilt through CREATOR is indistinguishable from a
 * new one.
 */
package tech.selrodor.videoediting.ui.model;

import android.os.Parcelable;

public class ListItemVideoProgress implements Parcelable, ListItemHomeVideo {

    public static final Creator<ListItemVideoProgress> CREATOR = new ListItemVideoProgressCreator();

    public ListItemVideoProgress() {
    }

    @Override
    public int getType() {
        return 13;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
    }

    protected ListItemVideoProgress(android.os.Parcel in) {
    }
}
