/*
 * Parcelable.Creator that rebuilds a MusicInfoImpl from a Parcel through its Parcel constructor,
 * and makes arrays of them.
 */
package com.talralio.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MusicInfoCreator implements Parcelable.Creator<MusicInfoImpl> {

    public MusicInfoImpl createFromParcel(Parcel in) {
        return new MusicInfoImpl(in);
    }

    public MusicInfoImpl[] newArray(int size) {
        return new MusicInfoImpl[size];
    }

}
