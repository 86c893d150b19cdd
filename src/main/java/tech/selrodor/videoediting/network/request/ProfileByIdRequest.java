/*
 * Carries a single user id, set through setUserId and sent under the JSON key user_id.
 */
package tech.selrodor.videoediting.network.request;

import com.google.gson.annotations.SerializedName;

public class ProfileByIdRequest extends GenericRequest {
	
	@SerializedName("user_id")
	private String userId;

    public void setUserId(final String userId){
    	this.userId=userId;
    }
}
