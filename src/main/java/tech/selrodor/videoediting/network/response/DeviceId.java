/*
 * Gson model reading one string from the "internal_device_id" key, exposed through getDeviceId.
 */
package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.SerializedName;

public class DeviceId {

    @SerializedName("internal_device_id")
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }
}
