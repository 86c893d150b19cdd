/*
 * Carries the fields of a contact form through plain getters and setters, and Gson maps them to
 * JSON through SerializedName keys. It raises no change events, so bound views pick up edits only
 * when they are rebound.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class ContactForm {

    @SerializedName("address")
    private String address;

    @SerializedName("email")
    private String email;

    /**
     * The JSON key mobileNumber fills phone; in the same way, place fills city and accept fills
     * accepted below.
     */
    @SerializedName("mobileNumber")
    private String phone;

    @SerializedName("name")
    private String name;

    @SerializedName("pincode")
    private String pincode;

    @SerializedName("place")
    private String city;

    /**
     * Gson leaves this false when the accept key is missing, and the string fields stay null when
     * their keys are missing.
     */
    @SerializedName("accept")
    private boolean accepted;

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getPincode() {
        return pincode;
    }

    public String getCity() {
        return city;
    }

    public boolean isAccepted() {
        return accepted;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }


}
