/*
 * Parcelable creator for VerticalViewPager.SavedState. Both createFromParcel forms build the state
 * through its parcel-and-loader constructor, the one-argument form passing a null loader.
 */
package tech.selrodor.videoediting.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.ClassLoaderCreator<VerticalViewPager.SavedState> {
    @Override
    public VerticalViewPager.SavedState createFromParcel(Parcel parcel, ClassLoader loader) {
        return new VerticalViewPager.SavedState(parcel, loader);
    }

    @Override
    public VerticalViewPager.SavedState createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    @Override
    public VerticalViewPager.SavedState[] newArray(int size) {
        return new VerticalViewPager.SavedState[size];
    }
}
