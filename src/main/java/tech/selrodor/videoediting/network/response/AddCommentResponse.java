package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * The comment or reply just added, under "data".
 */
public class AddCommentResponse extends GenericResponse {

    @SerializedName("data")
    private CommentItem data;

    public CommentItem getData() {
        return data;
    }
}
