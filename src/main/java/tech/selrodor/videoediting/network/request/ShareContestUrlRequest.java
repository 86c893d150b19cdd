/*
 * Describes one share of a contest link: who shared it (under identity), the platform, the source
 * and an integer type. All four are fixed by the constructor, since the class has no setters.
 */
package tech.selrodor.videoediting.network.request;

import com.google.gson.annotations.SerializedName;

public class ShareContestUrlRequest extends GenericRequest {
	
	@SerializedName("identity")
    private String sharedUserId;

	@SerializedName("platform")
    private String platform;

    @SerializedName("source")
    private String source;


    @SerializedName("type")
    private int type;

    public ShareContestUrlRequest(final String sharedUserId,final String platform,final String source,final int type){
    	this.sharedUserId=sharedUserId;
    	this.platform=platform;
    	this.source=source;
    	this.type=type;
    }



}
