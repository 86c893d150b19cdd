/*
 * Holds only the username, fixed at construction and sent under the key username, for a password
 * reset call.
 */
package tech.selrodor.videoediting.network.request;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordRequest extends GenericRequest {


    @SerializedName("username")
    private String username;

    public ResetPasswordRequest(final String username) {
    	this.username=username;
    }




}
