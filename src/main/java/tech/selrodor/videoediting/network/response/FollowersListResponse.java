package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Not a GenericResponse; it declares its own message and status.
 */
public class FollowersListResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private FollowersData mFollowersData;
    /**
     * An int here, while the status in FollowersData is a Boolean. They are separate keys at
     * different levels.
     */
    @SerializedName("status")
    @Expose
    private int status;

    public FollowersData getFollowersData() {
        return mFollowersData;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setFollowersData(FollowersData followersData) {
        mFollowersData = followersData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
