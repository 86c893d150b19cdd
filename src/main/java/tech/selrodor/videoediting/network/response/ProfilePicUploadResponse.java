/*
 * Adds the GenericResponse fields around a ProfilePicUpload parsed from the "data" object.
 */
package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.SerializedName;

public class ProfilePicUploadResponse extends GenericResponse{

    @SerializedName("data")
    private ProfilePicUpload picUpload;

    public ProfilePicUpload getPicUpload() {
        return picUpload;
    }
}
