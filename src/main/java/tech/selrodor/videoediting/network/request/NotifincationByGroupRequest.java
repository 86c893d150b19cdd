/*
 * Carries a numeric group id sent as group_id; left unset it is sent as 0.
 */
package tech.selrodor.videoediting.network.request;

import com.google.gson.annotations.SerializedName;

public class NotifincationByGroupRequest extends GenericRequest {
    
	@SerializedName("group_id")
	private int groupId;
	
    public void setGroupId(final int groupId){
    	this.groupId=groupId;
    }
    

}
