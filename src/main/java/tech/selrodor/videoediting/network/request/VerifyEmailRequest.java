/*
 * Carries the verification code as a string under verification_code, unlike SetNewPasswordRequest,
 * which holds the same key as an int.
 */
package tech.selrodor.videoediting.network.request;

import com.google.gson.annotations.SerializedName;

public class VerifyEmailRequest extends GenericRequest {

	@SerializedName("verification_code")
	private String verificatioCode;

	public void setVerificatioCode(final String verificatioCode){
		this.verificatioCode=verificatioCode;
	}
}
