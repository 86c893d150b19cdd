/*
 * Bundles the login body: credentials plus device id, internal device id, FCM token and the client
 * IP, all passed to the constructor at once, with no setters.
 */
package tech.selrodor.videoediting.network.request;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {

    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;
    
    @SerializedName("device_id")
    private String deviceId;
    
    @SerializedName("internal_device_id")
    private String internalDeviceId;
    
    @SerializedName("fcm_token")
    private String fcmToken;
    
    @SerializedName("uploader_ip")
    private String uploaderIp;

    /**
     * The arguments are six positional strings, so callers must keep the order email, password,
     * fcmToken, deviceId, uploaderIp, internalDeviceId; swapping two still compiles but sends
     * wrong values.
     */
    public LoginRequest(final String email, final String password, final String fcmToken,final String deviceId,final String uploaderIp,final String internalDeviceId) {
    	this.email=email;
    	this.internalDeviceId=internalDeviceId;
    	this.password=password;
    	this.fcmToken=fcmToken;
    	this.deviceId=deviceId;
    	this.uploaderIp=uploaderIp;
    }

    
    /**
     * 
     * @return UserEmail;
     */
    public String getEmail(){
    	return this.email;
    }
    

}
