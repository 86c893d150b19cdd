/*
 * Wraps a GenericResponse whose data object is the WalletSummary. getTotalRedemptionPoints returns
 * that whole summary, not a single points value.
 */
package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletSummaryResponse extends GenericResponse {
    @Expose
    @SerializedName("data")
    private WalletSummary mTotalRedemptionPoints;

    public WalletSummary getTotalRedemptionPoints() {
        return mTotalRedemptionPoints;
    }
}
