/*
 * Unlike the other request bodies here, it extends no GenericRequest, so every field it sends is
 * declared in it. The constructor fills the credential and device fields, the setters fill the
 * profile fields, and only email and id can be read back.
 */
package tech.selrodor.videoediting.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * Log-in through Facebook or Google: the account's email and token plus the device, as in
 * LoginRequest, and the social profile set afterwards.
 */
public class SocialLogin {

    @SerializedName("email")
    private String email;

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("device_info")
    private String deviceInfo;

    @SerializedName("internal_device_id")
    private String internalDeviceId;

    /**
     * The social account's id, sent as social_id; null until setId is called.
     */
    @SerializedName("social_id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("photo_url")
    private String photoUrl;

    /**
     * The type is a String here, whereas RegistrationRequest sends its type as an int.
     */
    @SerializedName("type")
    private String type;

    public SocialLogin(final String email, final String accessToken, final String deviceId, final String deviceInfo, final String internalDeviceId) {
        this.email = email;
        this.accessToken = accessToken;
        this.deviceId = deviceId;
        this.deviceInfo = deviceInfo;
        this.internalDeviceId = internalDeviceId;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setType(String type) {
        this.type = type;
    }
}
