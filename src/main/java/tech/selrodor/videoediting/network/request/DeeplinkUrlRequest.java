/*
 * Wraps a single url id value that is written to the request body under the JSON key s_code.
 */
package tech.selrodor.videoediting.network.request;

import com.google.gson.annotations.SerializedName;

public class DeeplinkUrlRequest extends GenericRequest {

    @SerializedName("s_code")
    private String urlId;

    public void setUrlId(String urlId) {
        this.urlId = urlId;
    }
}
