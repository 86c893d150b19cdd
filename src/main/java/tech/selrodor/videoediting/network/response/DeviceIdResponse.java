/*
 * Adds the GenericResponse fields around a DeviceId parsed from the "data" object.
 */
package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.SerializedName;

public class DeviceIdResponse extends GenericResponse{


    @SerializedName("data")
    private DeviceId mDeviceId;

    public DeviceId getDeviceId() {
        return mDeviceId;
    }
}
