/*
 * One question and its answer in the FAQ list, read from the JSON keys title and details.
 */
package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Faq {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("details")
    @Expose
    private String details;

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }
}
