/*
 * Carries the points to redeem as a string under redeem_points, so any numeric formatting is up to
 * the caller.
 */
package tech.selrodor.videoediting.network.request;

import com.google.gson.annotations.SerializedName;

public class WalletRedeemRequest {
    @SerializedName("redeem_points")
    private String redeemPoints;

    public void setRedeemPoints(final String redeemPoints){
    	this.redeemPoints=redeemPoints;
    }
}
