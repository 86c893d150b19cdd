/*
 * Holds a single audio id, set by setAudioId and written to the body under audio_id.
 */
package tech.selrodor.videoediting.network.request;

import com.google.gson.annotations.SerializedName;

public class VideosFromAudioRequest extends GenericRequest {
	
	@SerializedName("audio_id")
	private String audioId;

    public void setAudioId(final String audioId){
    	this.audioId=audioId;
    }
    

}
