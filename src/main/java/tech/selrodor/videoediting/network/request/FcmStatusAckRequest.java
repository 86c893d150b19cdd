/*
 * Carries a notification id, an integer status and an internal device id, each set separately and
 * sent under notification_id, status and internal_device_id.
 */
package tech.selrodor.videoediting.network.request;

import com.google.gson.annotations.SerializedName;

public class FcmStatusAckRequest extends GenericRequest {

    @SerializedName("notification_id")
    private String id;

    @SerializedName("status")
    private int status;

    @SerializedName("internal_device_id")
    private String internalDeviceId;

    public void setId(final String id){
    	this.id=id;
    }

    /**
     * status is an int, so if setStatus is never called the body reports 0.
     */
    public void setStatus(final int status){
    	this.status=status;
    }


    public void setInternalDeviceId(final String internalDeviceId){
    	this.internalDeviceId=internalDeviceId;
    }

}
