/*
 * Gson model for the nested page of VideoItem entries, with a status flag and totals. Here status
 * is a primitive boolean, false when missing, unlike the boxed Boolean in FollowersData.
 */
package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GeneralVideoResponseContent {

    @SerializedName("status")
    @Expose
    private boolean status;

    @SerializedName("data")
    @Expose
    private List<VideoItem> data = null;

    @SerializedName("total_records")
    @Expose
    private int totalRecords;

    @SerializedName("total_pages")
    @Expose
    private int totalPages;

    public List<VideoItem> getData() {
        return data;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public boolean isStatus() {
        return status;
    }
}
