/*
 * Carries a numeric verification code, the new password and the username, all set once in the
 * constructor. The code is held as an int, so callers must parse it from text before building this
 * request.
 */
package tech.selrodor.videoediting.network.request;

import com.google.gson.annotations.SerializedName;

public class SetNewPasswordRequest {

	@SerializedName("verification_code")
	private int resetCode;

	@SerializedName("password")
	private String newPassword;

	@SerializedName("username")
	private String username;

	public SetNewPasswordRequest(final int resetCode,final String newPassword,final String username){
		this.resetCode=resetCode;
		this.newPassword=newPassword;
		this.username=username;
	}



}
