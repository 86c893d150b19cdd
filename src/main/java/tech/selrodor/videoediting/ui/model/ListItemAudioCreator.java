/*
 * Parcel factory behind ListItemAudio.CREATOR. It builds an item through the protected Parcel
 * constructor and allocates ListItemAudio arrays of the requested size.
 */
package tech.selrodor.videoediting.ui.model;

import android.os.Parcelable;

final class ListItemAudioCreator implements Parcelable.Creator<ListItemAudio> {

    @Override
    public ListItemAudio createFromParcel(android.os.Parcel source) {
        return new ListItemAudio(source);
    }

    @Override
    public ListItemAudio[] newArray(int size) {
        return new ListItemAudio[size];
    }
}
