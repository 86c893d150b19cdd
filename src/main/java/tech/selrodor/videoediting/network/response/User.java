/*
 * Gson model of a user. The id, name and username are settable, so a User can also be built in
 * code, while profileImage has only a getter.
 */
package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * A user as listed by the user search and as tagged in comments.
 */
public class User {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("username")
    private String username;

    /**
     * Read from profile_pic; stays null for a User built through the setters.
     */
    @SerializedName("profile_pic")
    private String profileImage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getProfileImage() {
        return profileImage;
    }
}
