/*
 * Carries one user id, fixed at construction with no setter, and sent under the JSON key
 * following_id.
 */
package tech.selrodor.videoediting.network.request;

import com.google.gson.annotations.SerializedName;

public class FollowRequest extends GenericRequest {


    @SerializedName("following_id")
    private String  followingUserId;

    public FollowRequest(final String followingUserId) {
    	this.followingUserId=followingUserId;
    }




}
