/*
 * Gson model of one page of comments: the CommentItem list under "data" plus page number, total
 * pages and total records. CommentListResponseWrapper holds this page under its own "data" key.
 */
package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentListResponse {

    @SerializedName("total_pages")
    @Expose
    private int totalPages;

    @SerializedName("page_no")
    @Expose
    private int pageNo;

    @SerializedName("total_records")
    @Expose
    private int totalRecords;

    @SerializedName("data")
    @Expose
    private List<CommentItem> data = null;

    public List<CommentItem> getData() {
        return data;
    }


    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setData(List<CommentItem> data) {
        this.data = data;
    }

}
