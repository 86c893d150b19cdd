/*
 * Marks list rows that carry a type code and can also be written to a Parcel.
 */
package tech.selrodor.videoediting.ui.model;

import android.os.Parcelable;

public interface ListItemHomeVideo extends ListItemType, Parcelable {
}
