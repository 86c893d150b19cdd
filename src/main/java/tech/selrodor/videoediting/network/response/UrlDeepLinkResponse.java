/*
 * Wraps a GenericResponse whose JSON data object is parsed into UrlData. getUrlData returns null
 * when data is absent.
 */
package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.SerializedName;

public class UrlDeepLinkResponse extends GenericResponse {

    @SerializedName("data")
    private UrlData mUrlData;

    public UrlData getUrlData(){
        return mUrlData;
    }
}
