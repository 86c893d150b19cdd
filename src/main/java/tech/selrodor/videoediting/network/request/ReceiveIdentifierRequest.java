/*
 * Sends the client's identifiers to the server: the operating system name, the user IP, the FCM
 * token and the device id. Each is written through its own setter under os, user_ip, fcm_token and
 * device_id.
 */
package tech.selrodor.videoediting.network.request;

import com.google.gson.annotations.SerializedName;

public class ReceiveIdentifierRequest extends GenericRequest {

    @SerializedName("os")
    private String os;

    @SerializedName("user_ip")
    private String userIp;

    @SerializedName("fcm_token")
    private String fcmToken;

    @SerializedName("device_id")
    private String deviceId;


    public void setOs(final String os){
    	this.os=os;
    }

    public void setUserIp(final String userIp){
    	this.userIp=userIp;
    }
    
    public void setFcmToken(final String fcmToken){
    	this.fcmToken=fcmToken;
    }
    
    public void setDeviceId(final String deviceId){
    	this.deviceId=deviceId;
    }

}
