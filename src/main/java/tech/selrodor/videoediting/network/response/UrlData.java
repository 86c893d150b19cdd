/*
 * Models the data object of a deep-link lookup. Gson maps the JSON keys branch_url, identity,
 * source, type and video_id onto fields, and the two setters let callers replace the link and the
 * identity after parsing.
 */
package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.SerializedName;

public class UrlData {

    @SerializedName("branch_url")
    private String promoUrl;

    @SerializedName("identity")
    private String referredUser;

    @SerializedName("source")
    private String source;

    /**
     * Stays 0 when the JSON has no type key, since it is a primitive int.
     */
    @SerializedName("type")
    private int type ;

    @SerializedName("video_id")
    private String videoId;

    public String getPromoUrl() {
        return promoUrl;
    }

    public String getReferredUser() {
        return referredUser;
    }

    public String getSource() {
        return source;
    }

    public int getType() {
        return type;
    }

    public String getVideoId() {
        return videoId;
    }


    public void setPromoUrl(String promoUrl) {
        this.promoUrl = promoUrl;
    }

    public void setReferredUser(String referredUser) {
        this.referredUser = referredUser;
    }
}
