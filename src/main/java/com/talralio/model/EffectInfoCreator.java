/*
 * Builds EffectInfo objects from a Parcel through their Parcel constructor, and empty arrays of a
 * requested size.
 */
package com.talralio.model;

import android.os.Parcel;
import android.os.Parcelable;

final class EffectInfoCreator implements Parcelable.Creator<EffectInfo> {

	   public EffectInfo createFromParcel(Parcel in) {
	       return new EffectInfo(in);
	   }

	   public EffectInfo[] newArray(int size) {
	       return new EffectInfo[size];
	   }

}
