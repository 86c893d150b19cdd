package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The message and the int status come from GenericResponse; the page sits under "data".
 */
public class FollowersListResponse extends GenericResponse {

    @SerializedName("data")
    @Expose
    private FollowersData mFollowersData;

    public FollowersData getFollowersData() {
        return mFollowersData;
    }

    public void setFollowersData(FollowersData followersData) {
        mFollowersData = followersData;
    }
}
