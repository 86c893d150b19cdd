/*
 * Adds the GenericResponse fields around a ShareLinkData parsed from the "data" object.
 */
package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.SerializedName;

public class ShareLinkResponse extends GenericResponse {

    @SerializedName("data")
    private ShareLinkData shareData;

    public ShareLinkData getShareData() {
        return shareData;
    }
}
