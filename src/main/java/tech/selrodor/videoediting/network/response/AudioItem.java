/*
 * Read-only Gson model: every field is filled from JSON and exposed through getters alone.
 */
package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * One audio of the audio list.
 */
public class AudioItem {

    @SerializedName("id")
    private String id;
    @SerializedName("audio_url")
    private String audioUrl;
    @SerializedName("title")
    private String title;
    @SerializedName("category")
    private String category;
    /**
     * The duration arrives as a String, so a caller that needs a number has to parse it and handle
     * a missing or malformed value.
     */
    @SerializedName("duration")
    private String audioDuration;

    public String getId() {
        return id;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    public String getAudioDuration() {
        return audioDuration;
    }
}
