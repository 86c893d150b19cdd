/*
 * Requests one page of videos for a user: page number, page size and user id, each set through a
 * setter and sent under page_no, records_per_page and user_id.
 */
package tech.selrodor.videoediting.network.request;

import com.google.gson.annotations.SerializedName;

public class PaginateVideoRequest extends GenericRequest {
	
	
	/**
	 * Both paging ints default to 0 when their setters are not called.
	 */
	@SerializedName("page_no")
	private int pageNumber;
	
	
	@SerializedName("records_per_page")
	private int recordsPerPage;
	
	
	@SerializedName("user_id")
	private String userId;

    public void setPageNumber(final int pageNumber){
    	this.pageNumber=pageNumber;
    }
    
    
    
    public void setRecordsPerPage(final int recordsPerPage){
    	this.recordsPerPage=recordsPerPage;
    }
    
    
    
    public void setUserId(final String userId){
    	this.userId=userId;
    }

}
