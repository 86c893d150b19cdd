/*
 * Carries a registration body built from a ContactForm. The constructor copies email, name, phone,
 * city, address, pincode and the accepted flag into fields named for the JSON keys. The phone and
 * city values go out under the keys mobileNumber and place. The setters let a caller replace any
 * copied value before the request is sent.
 */
package tech.selrodor.videoediting.network.request;

import com.google.gson.annotations.SerializedName;

import app.model.ContactForm;

public class CrpRegistrationRequest extends GenericRequest {


    @SerializedName("email")
    private String email;

    @SerializedName("name")
    private String name;

    @SerializedName("mobileNumber")
    private String mobileNumber;

    @SerializedName("place")
    private String place;
    
    
    @SerializedName("address")
    private String address;
    
    
    @SerializedName("pincode")
    private String pincode;
    
    @SerializedName("accept")
    private boolean accept;


    /**
     * Copies the registration details from the given form.
     *
     * @param contactForm
     */
    public CrpRegistrationRequest(final ContactForm contactForm) {
    	// The form must be non-null, since each getter is called on it directly; values are read
    	// once here, so later edits to the form do not reach this request.
    	email=contactForm.getEmail();
    	name=contactForm.getName();
    	mobileNumber=contactForm.getPhone();
    	place=contactForm.getCity();
    	address=contactForm.getAddress();
    	pincode=contactForm.getPincode();
        // accept is a boolean taken from isAccepted, so the body always holds it as true or false.
        accept=contactForm.isAccepted();
    }

    
    /**
     * Replaces the consent flag that the constructor copied from the form.
     */
    public void setAccept(final boolean accept){
    	this.accept=accept;
    }
    
    
    public void setAddress(final String address){
    	this.address=address;
    }
    
    
    public void setEmail(final String email){
    	this.email=email;
    }
    
    
    public void setMobileNumber(final String mobileNumber){
    	this.mobileNumber=mobileNumber;
    }
    
    public void setName(final String name){
    	this.name=name;
    }
    
    public void setPincode(final String pincode){
    	this.pincode=pincode;
    }
    
    
    public void setPlace(final String place){
    	this.place=place;
    }
    
    
    
}
