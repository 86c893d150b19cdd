/*
 * Read-only Gson model of a banner: the image to show plus one target field per kind of
 * destination, each read through getters only.
 */
package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * A promotion banner. type says what a tap opens (a profile, a video, a hashtag or a page).
 */
public class Banner {

    @SerializedName("id")
    private String id;
    @SerializedName("type")
    private int type;
    @SerializedName("video_id")
    private String videoId;
    @SerializedName("user_id")
    private String userID;
    @SerializedName("hashtag")
    private String hashtag;
    /**
     * The page link for page banners; the banner picture itself is under imageUrl, read from the
     * key image.
     */
    @SerializedName("url")
    private String url;
    /**
     * An int while the other ids are Strings, so a missing key reads as 0 rather than null.
     */
    @SerializedName("comment_id")
    private int commentId;
    @SerializedName("image")
    private String imageUrl;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getUserID() {
        return userID;
    }

    public String getHashtag() {
        return hashtag;
    }

    public String getUrl() {
        return url;
    }

    public int getCommentId() {
        return commentId;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
