/*
 * Holds a search keyword and a video id, each set through its setter and sent under the JSON keys
 * keyword and video_id.
 */
package tech.selrodor.videoediting.network.request;

import com.google.gson.annotations.SerializedName;

public class UserListRequest extends GenericRequest {

	@SerializedName("keyword")
	private String searchKey;
	
	@SerializedName("video_id")
	private String videoId;
	
	
    public void setSearchKey(final String searchKey){
    	this.searchKey=searchKey;
    }
    
    
    public void setVideoId(final String videoId){
    	this.videoId=videoId;
    }

}
