/*
 * Adds the GenericResponse fields around the list of UserProfile entries under "data", returned as
 * is by getUserProfile.
 */
package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProfileResponse extends GenericResponse{

    @SerializedName("data")
    private ArrayList<UserProfile> userProfile;

    public ArrayList<UserProfile> getUserProfile() {
        return userProfile;
    }
}
