/*
 * Carries the current and new password together, both fixed in the constructor with no setters,
 * sent under current_password and new_password.
 */
package tech.selrodor.videoediting.network.request;

import com.google.gson.annotations.SerializedName;

public class UpdatePasswordRequest {
    @SerializedName("current_password")
    private String currentPassword;
    
    @SerializedName("new_password")
    private String newPassword;
    
    public UpdatePasswordRequest(final String currentPassword,final String newPassword){
    	this.currentPassword=currentPassword;
    	this.newPassword=newPassword;
    }
    
    
}
