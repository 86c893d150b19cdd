package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the home feed: the videos are directly under "data".
 */
public class HomeVideoResponse extends GenericResponse {

    @SerializedName("data")
    private List<VideoItem> data;

    public List<VideoItem> getData() {
        return data;
    }
}
