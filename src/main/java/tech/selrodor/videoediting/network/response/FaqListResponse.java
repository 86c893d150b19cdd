/*
 * Adds the GenericResponse fields around a list of Faq entries parsed from "data"; the list is
 * null when the key is missing, and setData can replace it.
 */
package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FaqListResponse extends GenericResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<Faq> data = null;

    public ArrayList<Faq> getData() {
        return data;
    }

    public void setData(ArrayList<Faq> data) {
        this.data = data;
    }


}
