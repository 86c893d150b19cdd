/*
 * Gson model of one page of followers: the Followers list under "data" plus a status flag and
 * paging counters. Every field has a setter, so a page can be built or adjusted by hand as well as
 * parsed. FollowersListResponse holds this page under its own "data" key.
 */
package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FollowersData {

    @SerializedName("data")
    @Expose
    private ArrayList<Followers> data = null;
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("total_pages")
    @Expose
    private int totalPages;
    @SerializedName("records_per_page")
    @Expose
    private int recordsPerPage;
    @SerializedName("page_no")
    @Expose
    private int pageNo;
    @SerializedName("total_records")
    @Expose
    private int totalRecords;

    public ArrayList<Followers> getData() {
        return data;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getRecordsPerPage() {
        return recordsPerPage;
    }

    public Boolean getStatus() {
        return status;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setData(ArrayList<Followers> data) {
        this.data = data;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setRecordsPerPage(int recordsPerPage) {
        this.recordsPerPage = recordsPerPage;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }
}
