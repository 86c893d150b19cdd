/*
 * Holds the JSON body for comment calls: a comment text, the video it belongs to, a comment id,
 * tagged users and paging values, each set through its own setter and written under the snake_case
 * keys in the @SerializedName annotations. Only videoId has a getter, and the class does not
 * extend GenericRequest.
 */
package tech.selrodor.videoediting.network.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import tech.selrodor.videoediting.network.response.User;

public class CommentsRequest {
    
	@SerializedName("comment")
    private String comment;
	
    @SerializedName("video_id")
    private String videoId;
    
    
    /**
     * Page number and page size are plain ints, so if their setters are never called the body
     * carries 0 for both.
     */
    @SerializedName("page_no")
    private int pageNumber;
    
    
    @SerializedName("records_per_page")
    private int totalRecord;


    /**
     * The list is stored as given, not copied, so later changes the caller makes to it still show
     * when the body is serialized.
     */
    @SerializedName("tagged_users")
    private List<User>mTaggedUsers;
    
    @SerializedName("comment_id")
    private String commentId;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(final String videoId) {
        this.videoId = videoId;
    }

    
    public void setComment(final String mComment){
    	this.comment=mComment;
    }
    
    
    public void setTaggedUsers(final List<User>mTaggedUsers){
    	this.mTaggedUsers=mTaggedUsers;
    }
    
    
    public void setPageNumber(final int pageNumber){
    	this.pageNumber=pageNumber;
    }
    
    public void setTotalRecord(final int mTotalRecord){
    	this.totalRecord=mTotalRecord;
    }
    
    public void setCommentId(final String commentId){
    	this.commentId=commentId;
    }
    


}
