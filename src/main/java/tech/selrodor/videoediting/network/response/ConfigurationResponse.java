/*
 * Gson model of app configuration: an update message and two update flags. Nothing links the
 * flags, so both can be true at once, and each is false when its key is missing.
 */
package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.SerializedName;

public class ConfigurationResponse extends GenericResponse {

    @SerializedName("update_message")
    private String updateMessage;
    @SerializedName("is_force_update")
    private boolean isForceUpdateAvailable;
    @SerializedName("is_optional_update")
    private boolean isOptionalUpdateAvailable;


    public String getUpdateMessage() {
        return updateMessage;
    }

    public boolean isForceUpdateAvailable() {
        return isForceUpdateAvailable;
    }

    public boolean isOptionalUpdateAvailable() {
        return isOptionalUpdateAvailable;
    }

    /**
     * The setters overwrite the parsed flags; later getter calls return whatever value was set
     * last.
     */
    public void setForceUpdateAvailable(boolean forceUpdateAvailable) {
        isForceUpdateAvailable = forceUpdateAvailable;
    }

    public void setOptionalUpdateAvailable(boolean optionalUpdateAvailable) {
        isOptionalUpdateAvailable = optionalUpdateAvailable;
    }
}
