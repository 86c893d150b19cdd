/*
 * Requests one page of wallet history with a page number and page size, sent as page_no and
 * records_per_page; both are 0 until their setters run.
 */
package tech.selrodor.videoediting.network.request;

import com.google.gson.annotations.SerializedName;

public class WalletHistoryRequest extends GenericRequest {
	
	@SerializedName("page_no")
    private int pageNumber;
    
    
    @SerializedName("records_per_page")
    private int recordsInPage;
    
    public void setPageNumber(final int pageNumber){
    	this.pageNumber=pageNumber;
    }
    
    
    public void setRecordsInPage(final int recordsInPage){
    	this.recordsInPage=recordsInPage;
    }
    
    
}
