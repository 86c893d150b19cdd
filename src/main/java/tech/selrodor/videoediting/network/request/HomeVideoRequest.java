/*
 * Collects the query for a video feed: paging values (records_per_page, page_no, limit), a
 * first_time_today flag, an optional hashtag and search_text, and the internal device id. Every
 * field is filled through its own setter, and the class stands apart from GenericRequest.
 */
package tech.selrodor.videoediting.network.request;

import com.google.gson.annotations.SerializedName;

public class HomeVideoRequest {
	
	/**
	 * Unset int fields such as this one, page_no and limit are sent as 0, and the first_time_today
	 * boolean is sent as false.
	 */
	@SerializedName("records_per_page")
    private int recordsInPage;
    
    @SerializedName("page_no")
    private int pageNumber;
    
    
    @SerializedName("first_time_today")
    private boolean isFirstTimeForTheDay;
    
    /**
     * Hashtag, search text and device id are strings and stay null unless their setters are
     * called.
     */
    @SerializedName("hashtag")
    private String hashtag;
    
    @SerializedName("internal_device_id")
    private String internalDeviceId;



    @SerializedName("limit")
    private int limit;

    @SerializedName("search_text")
    private String searchKey;

    public void setRecordsInPage(final int recordsInPage){
    	this.recordsInPage=recordsInPage;
    }
    
    
    
    
    public void setPageNumber(final int pageNumber){
    	this.pageNumber=pageNumber;
    }
    
    
    
    public void setFirstTimeForTheDay(final boolean isFirstTimeForTheDay){
    	this.isFirstTimeForTheDay=isFirstTimeForTheDay;
    }
    
    
    public void setHashtag(final String hashtag){
    	this.hashtag=hashtag;
    }
    
    public void setInternalDeviceId(final String internalDeviceId){
    	this.internalDeviceId=internalDeviceId;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
