/*
 * Describes one video in a feed as parsed by Gson and passed between Android components as a
 * Parcelable. Most fields come from JSON keys through @SerializedName. isDraft has neither @Expose
 * nor @SerializedName and is set through setDraft, yet it is written into the parcel like the
 * rest. writeToParcel and the Parcel constructor process twenty fields in one fixed order, so both
 * must change together. Setters let callers update counts, like state and identity fields after
 * parsing, and a later parcel carries those changes along.
 */
package tech.selrodor.videoediting.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoItem implements Parcelable{
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("createdOn")
    private String createdOn;

    @Expose
    @SerializedName("video_url")
    private String videoUrl;

    @Expose
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;

    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("current_user_liked")
    private boolean userLiked;

    @Expose
    @SerializedName("current_user_following")
    private boolean currentUserFollowed;

    /**
     * The like, share, comment and view counters are longs, and a missing key leaves them at 0.
     */
    @Expose
    @SerializedName("like_count")
    private long likeCount;

    @Expose
    @SerializedName("share_count")
    private long shareCount;

    @Expose
    @SerializedName("comment_count")
    private long commentCount;

    @Expose
    @SerializedName("profile_pic")
    private String profilePic;

    @Expose
    @SerializedName("viewed_count")
    private long viewedCount;

    @Expose
    @SerializedName("audio_id")
    private String audioId;

    @Expose
    @SerializedName("audio_title")
    private String audioName;

    @Expose
    @SerializedName("unique_name")
    private String uniqueUsername;


    /**
     * A local flag outside the JSON mapping annotations. It still round-trips through the parcel
     * as a byte, just before privacy.
     */
    private boolean isDraft;

    @Expose
    @SerializedName("hidden")
    private int privacy;

    @Expose
    @SerializedName("can_download")
    private int canDownload;

    public String getAudioId() {
        return audioId;
    }

    public String getAudioName() {
        return audioName;
    }

    public int getCanDownload() {
        return canDownload;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getId() {
        return id;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public int getPrivacy() {
        return privacy;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public long getShareCount() {
        return shareCount;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCurrentUserFollowed() {
        return currentUserFollowed;
    }

    public String getUniqueUsername() {
        return uniqueUsername;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isUserLiked() {
        return userLiked;
    }

    public long getViewedCount() {
        return viewedCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Only changes the local flag and leaves likeCount untouched. Callers that toggle a like must
     * update the count through setLikeCount themselves.
     */
    public void setUserLiked(boolean userLiked) {
        this.userLiked = userLiked;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Takes an int and widens it into the long field. Values above Integer.MAX_VALUE can therefore
     * only arrive through JSON or a parcel.
     */
    public void setViewedCount(int viewedCount) {
        this.viewedCount = viewedCount;
    }

    public boolean isDraft() {
        return isDraft;
    }

    public void setDraft(boolean draft) {
        isDraft = draft;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public VideoItem() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.title);
        dest.writeString(this.createdOn);
        dest.writeString(this.videoUrl);
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.username);
        dest.writeByte(this.userLiked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.currentUserFollowed ? (byte) 1 : (byte) 0);
        dest.writeLong(this.likeCount);
        dest.writeLong(this.shareCount);
        dest.writeLong(this.commentCount);
        dest.writeString(this.profilePic);
        dest.writeLong(this.viewedCount);
        dest.writeString(this.audioId);
        dest.writeString(this.audioName);
        dest.writeString(this.uniqueUsername);
        dest.writeByte(this.isDraft ? (byte) 1 : (byte) 0);
        dest.writeInt(this.privacy);
        dest.writeInt(this.canDownload);
    }

    /**
     * Mirror of writeToParcel. For example, the eighth value read is the userLiked byte, followed
     * by the currentUserFollowed byte, then likeCount as a long.
     */
    protected VideoItem(Parcel in) {
        this.id = in.readString();
        this.userId = in.readString();
        this.title = in.readString();
        this.createdOn = in.readString();
        this.videoUrl = in.readString();
        this.thumbnailUrl = in.readString();
        this.username = in.readString();
        this.userLiked = in.readByte() != 0;
        this.currentUserFollowed = in.readByte() != 0;
        this.likeCount = in.readLong();
        this.shareCount = in.readLong();
        this.commentCount = in.readLong();
        this.profilePic = in.readString();
        this.viewedCount = in.readLong();
        this.audioId = in.readString();
        this.audioName = in.readString();
        this.uniqueUsername = in.readString();
        this.isDraft = in.readByte() != 0;
        this.privacy = in.readInt();
        this.canDownload = in.readInt();
    }

    /**
     * Android resolves this static field by name. createFromParcel delegates to the Parcel
     * constructor, and newArray allocates an empty array of the requested length.
     */
    public static final Parcelable.Creator<VideoItem> CREATOR = new Parcelable.Creator<VideoItem>() {
        @Override
        public VideoItem createFromParcel(Parcel source) {
            return new VideoItem(source);
        }

        @Override
        public VideoItem[] newArray(int size) {
            return new VideoItem[size];
        }
    };
}
