/*
 * Pairs a free-text reason with the id of the video it applies to, sent under reason and video_id.
 */
package tech.selrodor.videoediting.network.request;

import com.google.gson.annotations.SerializedName;

public class ReportVideoRequest extends GenericRequest {

	@SerializedName("reason")
	private String reason;

	@SerializedName("video_id")
	private String videoId;

    public void setReason(final String reason){
    	this.reason=reason;
    }

    
    public void setVideoId(final String videoId){
    	this.videoId=videoId;
    }
}
