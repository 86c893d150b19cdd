/*
 * Builds ClipVideoInfo objects from a Parcel through their Parcel constructor, and empty arrays of
 * a requested size.
 */
package com.talralio.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ClipVideoInfoCreator implements Parcelable.Creator<ClipVideoInfo> {

	   public ClipVideoInfo createFromParcel(Parcel in) {
	       return new ClipVideoInfo(in);
	   }

	   public ClipVideoInfo[] newArray(int size) {
	       return new ClipVideoInfo[size];
	   }

}
