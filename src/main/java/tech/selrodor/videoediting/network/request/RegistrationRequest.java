/*
 * Sign-up request body: the constructor takes the five account fields sent on every registration,
 * and the referrer is added separately only when there is one.
 */
package tech.selrodor.videoediting.network.request;

import com.google.gson.annotations.SerializedName;

public class RegistrationRequest extends GenericRequest {

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    /**
     * The phone number is sent under the key mobileNumber, not phone.
     */
    @SerializedName("mobileNumber")
    private String phone;

    @SerializedName("address")
    private String address;

    @SerializedName("type")
    private int type;

    /**
     * Stays null unless setReferedUser is called.
     */
    @SerializedName("referrer_id")
    private String referedUser;

    public RegistrationRequest(final String name, final String email, final String phone, final String address, final int type) {
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.address = address;
        this.type = type;
    }

    public void setReferedUser(final String referedUser) {
        this.referedUser = referedUser;
    }
}
