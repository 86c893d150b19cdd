/*
 * Adds the GenericResponse fields around a CommentListResponse parsed from the nested "data"
 * object, so the comments sit two levels down, at data.data.
 */
package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentListResponseWrapper extends GenericResponse {

    @SerializedName("data")
    @Expose
    private CommentListResponse data = null;

    public CommentListResponse getData() {
        return data;
    }
}
