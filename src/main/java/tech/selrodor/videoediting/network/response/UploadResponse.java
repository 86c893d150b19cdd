/*
 * Holds the record returned for an uploaded video. Gson fills the fields from the JSON keys named
 * in each @SerializedName, and the Parcelable methods let Android copy the object between
 * components. writeToParcel and the Parcel constructor must walk the same field sequence, because
 * a Parcel carries values without names. CREATOR is the hook Android uses to rebuild an instance
 * through that constructor. After construction the fields are only read, through the getters.
 */
package tech.selrodor.videoediting.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadResponse implements Parcelable {

    @Expose
    @SerializedName("video_id")
    private int videoId;

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("file_name")
    private String fileName;

    @Expose
    @SerializedName("file_extension")
    private String fileExtension;

    @Expose
    @SerializedName("linked_video_id")
    private int linkedVideoId;

    @Expose
    @SerializedName("uploader_ip")
    private String uploaderIp;

    @Expose
    @SerializedName("createdOn")
    private String createdOn;

    @Expose
    @SerializedName("updatedOn")
    private String updatedOn;

    /**
     * Filled from the plain JSON key url, even though the field and its getter are named
     * thumbnailUrl.
     */
    @Expose
    @SerializedName("url")
    private String thumbnailUrl;

    public String getCreatedOn() {
        return createdOn;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public String getFileName() {
        return fileName;
    }

    public int getLinkedVideoId() {
        return linkedVideoId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public String getUploaderIp() {
        return uploaderIp;
    }

    public String getUserId() {
        return userId;
    }

    public int getVideoId() {
        return videoId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.title);
        dest.writeString(this.fileName);
        dest.writeString(this.fileExtension);
        dest.writeInt(this.linkedVideoId);
        dest.writeString(this.uploaderIp);
        dest.writeString(this.createdOn);
        dest.writeString(this.updatedOn);
        dest.writeString(this.thumbnailUrl);
        dest.writeInt(this.videoId);
    }

    /**
     * Gives Gson a no-argument constructor to create an instance before it sets fields by
     * reflection.
     */
    public UploadResponse() {
    }

    /**
     * Mirror of writeToParcel: ten strings and ints, ending with videoId.
     */
    protected UploadResponse(Parcel in) {
        this.userId = in.readString();
        this.title = in.readString();
        this.fileName = in.readString();
        this.fileExtension = in.readString();
        this.linkedVideoId = in.readInt();
        this.uploaderIp = in.readString();
        this.createdOn = in.readString();
        this.updatedOn = in.readString();
        this.thumbnailUrl = in.readString();
        this.videoId = in.readInt();
    }

    /**
     * Android looks up this static field by name when unparcelling. createFromParcel delegates to
     * the Parcel constructor, and newArray only allocates a null-filled array of the requested
     * size.
     */
    public static final Parcelable.Creator<UploadResponse> CREATOR = new Parcelable.Creator<UploadResponse>() {
        @Override
        public UploadResponse createFromParcel(Parcel source) {
            return new UploadResponse(source);
        }

        @Override
        public UploadResponse[] newArray(int size) {
            return new UploadResponse[size];
        }
    };
}
