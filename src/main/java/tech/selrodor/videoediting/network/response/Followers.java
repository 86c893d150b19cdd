/*
 * Gson model of one follower or following row whose follow state can be changed in memory after
 * loading.
 */
package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of a followers or following list.
 */
public class Followers {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("profile_pic")
    @Expose
    private String profilePic;
    /**
     * Whether the current user follows this person, read from current_user_follow. setFollowed
     * changes only this object; nothing here sends the change to the server.
     */
    @SerializedName("current_user_follow")
    @Expose
    private boolean followed;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }
}
