/*
 * Parses a response that pairs a list of VideoItem under data with details of one audio track and
 * its creator, such as audio URL, titles, banner and favourite state. The audio metadata sits at
 * the top level of the JSON beside data, while the videos come from the nested list. setData and
 * setFavAudio let callers replace the list or flip the favourite flag after parsing.
 */
package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoResponse extends GenericResponse {
    @SerializedName("id")
    private String id;

    @SerializedName("user_id")
    private String createdUserId;

    @SerializedName("audio_url")
    private String audioUrl;

    /**
     * audioName reads the JSON key audio_title, while audioTitle below reads plain title, so each
     * field name differs from its key.
     */
    @SerializedName("audio_title")
    private String audioName;

    @SerializedName("title")
    private String audioTitle;

    @SerializedName("description")
    private String description;

    @SerializedName("username")
    private String createdUserName;

    @SerializedName("is_favourite")
    private boolean isFavAudio;

    @SerializedName("banner_img")
    private String bannerUrl;

    @SerializedName("profile_pic")
    private String profilePic;

    @Expose
    @SerializedName("data")
    private List<VideoItem> data;


    public String getAudioName() {
        return audioName;
    }

    public String getAudioTitle() {
        return audioTitle;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getCreatedUserId() {
        return createdUserId;
    }

    public String getCreatedUserName() {
        return createdUserName;
    }

    public List<VideoItem> getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public boolean isFavAudio() {
        return isFavAudio;
    }

    public void setData(List<VideoItem> data) {
        this.data = data;
    }

    public void setFavAudio(boolean favAudio) {
        isFavAudio = favAudio;
    }
}
