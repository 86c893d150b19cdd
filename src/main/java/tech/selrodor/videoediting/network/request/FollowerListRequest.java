/*
 * Request body for one page of a user's follower list; Gson writes each field under its annotated
 * JSON key.
 */
package tech.selrodor.videoediting.network.request;

import com.google.gson.annotations.SerializedName;

public class FollowerListRequest extends GenericRequest {

    /**
     * This is the page to fetch, and totalRecord below is the page size sent as records_per_page;
     * both stay 0 until set.
     */
    @SerializedName("page_no")
    private int pageNumber;

    @SerializedName("records_per_page")
    private int totalRecord;

    @SerializedName("user_id")
    private String userId;

    public void setPageNumber(final int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setTotalRecord(final int totalRecord) {
        this.totalRecord = totalRecord;
    }

    public void setUserId(final String userId) {
        this.userId = userId;
    }
}
