/*
 * Adds the GenericResponse fields around the ReferralHistoryItem list under "data"; the list is
 * null when absent, and there is no setter.
 */
package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReferralHistoryResponse extends GenericResponse {

    @SerializedName("data")
    @Expose
    private List<ReferralHistoryItem> data = null;

    public List<ReferralHistoryItem> getData() {
        return data;
    }
}
