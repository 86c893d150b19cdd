/*
 * Adds the GenericResponse fields around the NotificationCategory list parsed from "data"; the
 * list is null when absent, and setData replaces it.
 */
package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NotificationCategoryResponse extends GenericResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<NotificationCategory> data = null;

    public ArrayList<NotificationCategory> getData() {
        return data;
    }

    public void setData(ArrayList<NotificationCategory> data) {
        this.data = data;
    }


}
