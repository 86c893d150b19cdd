/*
 * Gson model of one stored notification: its text, target ids, images, read state and creation
 * time. Fields map to JSON keys through @SerializedName, but only some also carry @Expose, so a
 * Gson instance set to use only exposed fields would skip title, button_text, hashtag, image_url,
 * url and image. buttonText, hashtag, notificationType and bannerImageUrl have no setters, so
 * their values can only come from parsing.
 */
package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PushNotification {

    @SerializedName("title")
    private String title;

    @SerializedName("button_text")
    private String buttonText;

    @Expose
    @SerializedName("notification_type")
    private int notificationType;

    @Expose
    @SerializedName("fcm_token")
    private String fcmToken;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("comment_id")
    private int commentId;

    @SerializedName("hashtag")
    private String hashtag;


    @Expose
    @SerializedName("video_id")
    private String videoId;

    @SerializedName("image_url")
    private String imageUrl;

    @Expose
    @SerializedName("read_status")
    private String readStatus;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("body")
    private String body;


    @SerializedName("url")
    private String mUrl;

    /**
     * The JSON key "image" fills bannerImageUrl, while "image_url" fills imageUrl; they are
     * separate values with separate getters.
     */
    @SerializedName("image")
    private String bannerImageUrl;


    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public String getBody() {
        return body;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getCommentId() {
        return commentId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public String getHashtag() {
        return hashtag;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
