/*
 * Describes one device registration: a device id, an email, a referrer id and the last_used and
 * installed_on values. The last two are plain strings whose format is left to the caller. All five
 * fields stay null until their setters run, since no constructor takes values.
 */
package tech.selrodor.videoediting.network.request;

import com.google.gson.annotations.SerializedName;

public class DeviceRegisterRequest extends GenericRequest {

    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("email")
    private String email;

    @SerializedName("referrer_id")
    private String referrerId;

    @SerializedName("last_used")
    private String lastUsed;

    @SerializedName("installed_on")
    private String installedOn;


    public void setInstalledOn(final String installedOn){
    	this.installedOn=installedOn;
    }
    
    
    

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	

	public void setLastUsed(String lastUsed) {
		this.lastUsed = lastUsed;
	}



	public void setReferrerId(String referrerId) {
		this.referrerId = referrerId;
	}


	
    
}
