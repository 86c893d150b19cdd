/*
 * Profile edit body carrying the display name and bio.
 */
package tech.selrodor.videoediting.network.request;

import com.google.gson.annotations.SerializedName;

public class UpdateProfileRequest extends GenericRequest {

    @SerializedName("name")
    private String name;

    /**
     * The description is sent under the JSON key bio.
     */
    @SerializedName("bio")
    private String description;

    public UpdateProfileRequest(final String name, final String description) {
        this.name = name;
        this.description = description;
    }
}
