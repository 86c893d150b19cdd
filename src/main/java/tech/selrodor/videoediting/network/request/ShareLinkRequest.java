/*
 * Records a video share: platform, sharing user id under identity, source and the video id. Unlike
 * the other requests here that carry a video id, this one holds it as a long, so an unset id is
 * sent as 0.
 */
package tech.selrodor.videoediting.network.request;

import com.google.gson.annotations.SerializedName;

public class ShareLinkRequest extends GenericRequest {

	@SerializedName("platform")
	private String platform;

	@SerializedName("identity")
	private String sharedUserId;

	@SerializedName("source")
	private String source;

	@SerializedName("video_id")
	private long videoId;

	public void setPlatform(final String platform){
		this.platform=platform;
	}

	public void setSharedUserId(final String sharedUserId){
		this.sharedUserId=sharedUserId;
	}

	public void setSource(final String source){
		this.source=source;
	}


	public void setVideoId(final long videoId){
		this.videoId=videoId;
	}

}
