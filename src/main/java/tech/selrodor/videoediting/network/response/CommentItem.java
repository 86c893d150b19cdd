/*
 * Gson model of one comment inside a comment page: author details, text, like state, reply count,
 * tagged users and an optional parent id. Each field maps to a JSON key through @SerializedName.
 * getAgoTime turns the raw createdOn string into relative text through DateUtils. Only the like
 * flag, the like count and the parent id have setters, so those are the only values callers can
 * change after parsing.
 */
package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import tech.selrodor.videoediting.utils.DateUtils;

public class CommentItem {

    @SerializedName("like_count")
    private long likeCount;
    @SerializedName("visibility")
    private String visibility;
    @SerializedName("replies_count")
    private int repliesCount;
    @SerializedName("current_user_liked")
    private boolean currentUserLiked;
    @SerializedName("parent_id")
    private String parentId;
    @SerializedName("tagged_users")
    private List<User> taggedUsers;
    @SerializedName("comment")
    private String comment;
    @SerializedName("user_profile_pic")
    private String profilePic;
    @SerializedName("createdOn")
    private String createdTime;
    @SerializedName("username")
    private String username;
    @SerializedName("unique_name")
    private String uniqueUserName;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("id")
    private String id;

    /**
     * Computed from createdTime on every call rather than stored, so the text follows the current
     * clock; a missing createdOn passes null to DateUtils.
     */
    public String getAgoTime() {
        return DateUtils.toAgoTime(createdTime);
    }

    public String getComment() {
        return comment;
    }

    public String getId() {
        return id;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public String getParentId() {
        return parentId;
    }


    public String getProfilePic() {
        return profilePic;
    }

    public int getRepliesCount() {
        return repliesCount;
    }

    public List<User> getTaggedUsers() {
        return taggedUsers;
    }

    public String getUniqueUserName() {
        return uniqueUserName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getVisibility() {
        return visibility;
    }

    public boolean isCurrentUserLiked() {
        return currentUserLiked;
    }

    /**
     * The flag and the count are separate fields with separate setters, and changing one never
     * adjusts the other, so a caller flipping a like must set both.
     */
    public void setCurrentUserLiked(boolean currentUserLiked) {
        this.currentUserLiked = currentUserLiked;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }


    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
