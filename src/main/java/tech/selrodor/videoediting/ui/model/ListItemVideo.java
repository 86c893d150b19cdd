/*
 * Video row (type code 30) whose 25 fields are copied whole into a Parcel and back. writeToParcel
 * and the protected Parcel constructor walk the fields in one fixed order, writing strings with
 * writeString, counts and times as int or long, and each boolean as a single byte.
 * ListItemVideoCreator, reached through CREATOR, calls that constructor, so adding or moving a
 * field means changing both methods the same way.
 */
package tech.selrodor.videoediting.ui.model;

import android.os.Parcelable;

/**
 * Video row in a list; getType returns 30. Every field is zero, false or null until set or read
 * from a Parcel.
 * <p>Fields hold a VideoItem's data under other names, as the screens read them: title = video
 * url, description = title, thumbnailUrl = username, category = unique username, url = user id,
 * channelName = profile pic, channelId = thumbnail url, previewUrl / shareUrl = audio id / name,
 * likeCount = privacy, commentCount = canDownload, startTime / endTime / timestamp = like /
 * comment / share count, viewCount = viewed count, playable = user liked, commentsEnabled =
 * current user follows, featured = the selected video, liked = picked for editing.
 */
public class ListItemVideo implements ListItemHomeVideo, Parcelable {
    /**
     * Android looks up the public static CREATOR field by this name when unparceling, for example
     * when ListItemDownloadTask calls readParcelable.
     */
    public static final Creator<ListItemVideo> CREATOR = new ListItemVideoCreator();
    private String videoId;
    private int commentCount;
    private int likeCount;
    private String category;
    private boolean verified;
    private boolean restricted;
    private int rating;
    private boolean premium;
    private String shareUrl;
    private String previewUrl;
    private boolean downloadable;
    private boolean commentsEnabled;
    private String url;
    private boolean liked;
    /**
     * Held as a long, unlike likeCount and commentCount, so values past 2147483647 still fit.
     */
    private long viewCount;
    private String channelId;
    private String title;
    private String description;
    private String thumbnailUrl;
    private boolean featured;
    private boolean playable;
    /**
     * These three longs are written and read next to each other. Swapping any two in one method
     * but not the other would silently swap their values, since they share the long type.
     */
    private long startTime;
    private long endTime;
    private long timestamp;
    private String channelName;

    /**
     * Leaves every field at its default of null, 0 or false until the setters fill it.
     */
    public ListItemVideo() {
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    @Override
    public int getType() {
        return 30;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getViewCount() {
        return viewCount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getChannelId() {
        return channelId;
    }

    public boolean isLiked() {
        return liked;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public void setDownloadable(boolean downloadable) {
        this.downloadable = downloadable;
    }

    public void setPlayable(boolean playable) {
        this.playable = playable;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public boolean isDownloadable() {
        return downloadable;
    }

    public boolean isPlayable() {
        return playable;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentsEnabled(boolean commentsEnabled) {
        this.commentsEnabled = commentsEnabled;
    }

    public boolean isCommentsEnabled() {
        return commentsEnabled;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getCategory() {
        return category;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Writes 25 values in this order: four strings, two bytes, three longs, two strings, a long, a
     * byte, a string, two bytes, two strings, two bytes, an int, a byte, a string and two ints.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(this.videoId);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.thumbnailUrl);
        // Example: featured true and playable false put bytes 1 and 0 right after the four
        // strings.
        dest.writeByte(this.featured ? (byte) 1 : (byte) 0);
        dest.writeByte(this.playable ? (byte) 1 : (byte) 0);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeLong(this.timestamp);
        dest.writeString(this.channelName);
        dest.writeString(this.channelId);
        dest.writeLong(this.viewCount);
        dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
        dest.writeString(this.url);
        dest.writeByte(this.commentsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.downloadable ? (byte) 1 : (byte) 0);
        dest.writeString(this.previewUrl);
        dest.writeString(this.shareUrl);
        dest.writeByte(this.premium ? (byte) 1 : (byte) 0);
        dest.writeByte(this.restricted ? (byte) 1 : (byte) 0);
        // rating goes out as an int between the restricted byte and the verified byte.
        dest.writeInt(this.rating);
        dest.writeByte(this.verified ? (byte) 1 : (byte) 0);
        dest.writeString(this.category);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.commentCount);
    }

    /**
     * Must read the same sequence writeToParcel wrote. Reading one value at the wrong width, such
     * as readInt for a long, shifts every field after it.
     */
    protected ListItemVideo(android.os.Parcel in) {
        this.videoId = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.thumbnailUrl = in.readString();
        // Any nonzero byte reads as true, so only 0 gives false.
        this.featured = in.readByte() != 0;
        this.playable = in.readByte() != 0;
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.timestamp = in.readLong();
        this.channelName = in.readString();
        this.channelId = in.readString();
        this.viewCount = in.readLong();
        this.liked = in.readByte() != 0;
        this.url = in.readString();
        this.commentsEnabled = in.readByte() != 0;
        this.downloadable = in.readByte() != 0;
        this.previewUrl = in.readString();
        this.shareUrl = in.readString();
        this.premium = in.readByte() != 0;
        this.restricted = in.readByte() != 0;
        this.rating = in.readInt();
        this.verified = in.readByte() != 0;
        this.category = in.readString();
        // likeCount and commentCount are the last two ints, so they come back right only if every
        // earlier value was read at its own width.
        this.likeCount = in.readInt();
        this.commentCount = in.readInt();
    }
}
