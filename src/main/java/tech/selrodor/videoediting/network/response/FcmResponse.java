/*
 * Push message payload that Gson fills from JSON and that can also pass between Android components
 * as a Parcelable. Gson creates it through the public no-arg constructor and fills fields by their
 * @SerializedName keys; the setters let code build one by hand. writeToParcel and the protected
 * Parcel constructor turn it into a parcel and back. The parcel carries no names or tags, so those
 * two methods must write and read the same fields in the same order.
 */
package tech.selrodor.videoediting.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FcmResponse implements Parcelable
{

    @SerializedName("title")
    private String title;
    @SerializedName("hashtag")
    private String hashtag;
    /**
     * Read from the "notification_id" key; it has no setter, so outside Gson and parcels it stays
     * null.
     */
    @SerializedName("notification_id")
    private String id;
    @SerializedName("description")
    private String description;
    @SerializedName("comment_id")
    private int commentId;
    @SerializedName("type")
    private int type;
    @SerializedName("image")
    private String image;
    @SerializedName("user_id")
    private String userID;


    @SerializedName("video_id")
    private String videoId;

    @SerializedName("url")
    private String mUrl;

    @SerializedName("thumbnail")
    private String smallImage;

    public FcmResponse() {
    }

    public int getCommentId() {
        return commentId;
    }

    public String getDescription() {
        return description;
    }

    public String getHashtag() {
        return hashtag;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getUserID() {
        return userID;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHashtag(String hashtag) {
        this.hashtag = hashtag;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is title, id, description, videoId, commentId, type, image, userID,
        // hashtag, mUrl, smallImage. A new field must be written here and read at the same
        // position in the Parcel constructor; otherwise every later read picks up the wrong value.
        dest.writeString(this.title);
        dest.writeString(this.id);
        dest.writeString(this.description);
        dest.writeString(this.videoId);
        dest.writeInt(this.commentId);
        dest.writeInt(this.type);
        dest.writeString(this.image);
        dest.writeString(this.userID);
        dest.writeString(this.hashtag);
        dest.writeString(this.mUrl);
        dest.writeString(this.smallImage);
    }

    /**
     * Reads in exactly the order writeToParcel writes; a string written as null reads back as
     * null.
     */
    protected FcmResponse(Parcel in) {
        this.title = in.readString();
        this.id = in.readString();
        this.description = in.readString();
        this.videoId = in.readString();
        this.commentId = in.readInt();
        this.type = in.readInt();
        this.image = in.readString();
        this.userID = in.readString();
        this.hashtag = in.readString();
        this.mUrl = in.readString();
        this.smallImage = in.readString();
    }

    /**
     * Android looks up this static field, which must be named CREATOR, to rebuild the object from
     * a parcel; createFromParcel delegates to the protected constructor, and newArray only
     * allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<FcmResponse> CREATOR = new Parcelable.Creator<FcmResponse>() {
        @Override
        public FcmResponse createFromParcel(Parcel source) {
            return new FcmResponse(source);
        }

        @Override
        public FcmResponse[] newArray(int size) {
            return new FcmResponse[size];
        }
    };
}
