/*
 * Carries a video id, an internal device id and an integer sent under the JSON key threshold.
 */
package tech.selrodor.videoediting.network.request;

import com.google.gson.annotations.SerializedName;

public class VideoOperationRequest {
	
	/**
	 * The field is named status but its JSON key is threshold, so setStatus fills the threshold
	 * value; left unset, it is 0.
	 */
	@SerializedName("threshold")
	private int status;
	
	@SerializedName("video_id")
	private String videoId;
	
	@SerializedName("internal_device_id")
	private String internalDeviceId;
	
    public void setStatus(final int status){
    	this.status=status;
    }
    
    public void setVideoId(final String videoId){
    	this.videoId=videoId;
    }
    
    public void setInternalDeviceId(final String internalDeviceId){
    	this.internalDeviceId=internalDeviceId;
    }
    

}
