/*
 * Parcel factory behind WalletDetails.CREATOR. It rebuilds details through the protected Parcel
 * constructor and allocates WalletDetails arrays.
 */
package tech.selrodor.videoediting.ui.model;

import android.os.Parcelable;

final class WalletDetailsCreator implements Parcelable.Creator<WalletDetails> {

    @Override
    public WalletDetails createFromParcel(android.os.Parcel source) {
        return new WalletDetails(source);
    }

    @Override
    public WalletDetails[] newArray(int size) {
        return new WalletDetails[size];
    }

}
