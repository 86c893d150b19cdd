/*
 * Adds the GenericResponse fields around the PushNotification list parsed from "data"; the list is
 * null when absent, and setData replaces it.
 */
package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PushNotificationListResponse extends GenericResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<PushNotification> data;

    public ArrayList<PushNotification> getData() {
        return data;
    }

    public void setData(ArrayList<PushNotification> data) {
        this.data = data;
    }


}
