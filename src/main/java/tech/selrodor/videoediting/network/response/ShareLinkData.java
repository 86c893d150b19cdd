/*
 * Gson model holding two share links, one from "url" and one from "branch_url", each null when its
 * key is missing.
 */
package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.SerializedName;

public class ShareLinkData {

    @SerializedName("url")
    private String url;

    @SerializedName("branch_url")
    private String branchUrl;

    public String getBranchUrl() {
        return branchUrl;
    }

    public String getUrl() {
        return url;
    }
}
