/*
 * Carries a user's profile as parsed by Gson from the keys named in each @SerializedName, and lets
 * it move between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * handle the twelve fields in one fixed order, with each boolean stored as a single byte. The two
 * must stay in step, because a Parcel holds values without names. After parsing, only the banner
 * image, avatar URL and follow state can change, through their setters.
 */
package tech.selrodor.videoediting.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserProfile implements Parcelable{

    @SerializedName("name")
    private String name;

    @SerializedName("image")
    private String imageUrl;

    @SerializedName("email")
    private String emailId;

    @SerializedName("bio")
    private String bio;

    /**
     * Follower and following counts stay 0 when their keys are missing, because the fields are
     * primitive ints.
     */
    @SerializedName("follower_count")
    private int followerCount;

    @SerializedName("following_count")
    private int followingCount;

    /**
     * Tells whether the viewing user follows this profile. setCurrentUserFollowed changes it
     * locally only; this class makes no network call.
     */
    @SerializedName("current_user_follow")
    private boolean isCurrentUserFollowed;

    @SerializedName("banner_image")
    private String bannerImage;

    @SerializedName("email_verified")
    private boolean isEmailVerified;

    @SerializedName("mobile")
    private String mobileNumber;

    @SerializedName("is_crp_eligible")
    private boolean isCrpEligble;

    @SerializedName("has_crp_registered")
    private boolean isCrpCompleted;


    public String getBannerImage() {
        return bannerImage;
    }

    public String getBio() {
        return bio;
    }

    public boolean isCrpCompleted() {
        return isCrpCompleted;
    }

    public boolean isCrpEligble() {
        return isCrpEligble;
    }

    public String getEmailId() {
        return emailId;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isCurrentUserFollowed() {
        return isCurrentUserFollowed;
    }

    public boolean isEmailVerified() {
        return isEmailVerified;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getName() {
        return name;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public void setCurrentUserFollowed(boolean currentUserFollowed) {
        isCurrentUserFollowed = currentUserFollowed;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public UserProfile() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.imageUrl);
        dest.writeString(this.emailId);
        dest.writeString(this.bio);
        dest.writeInt(this.followerCount);
        dest.writeInt(this.followingCount);
        dest.writeByte(this.isCurrentUserFollowed ? (byte) 1 : (byte) 0);
        dest.writeString(this.bannerImage);
        dest.writeByte(this.isEmailVerified ? (byte) 1 : (byte) 0);
        dest.writeString(this.mobileNumber);
        dest.writeByte((byte) (this.isCrpEligble ? 1 : 0));
        dest.writeByte((byte) (this.isCrpCompleted ? 1 : 0));
    }

    /**
     * Mirror of writeToParcel. Reading one field out of place would misread every value after it,
     * for instance a string read where followerCount's int was written.
     */
    protected UserProfile(Parcel in) {
        this.name = in.readString();
        this.imageUrl = in.readString();
        this.emailId = in.readString();
        this.bio = in.readString();
        this.followerCount = in.readInt();
        this.followingCount = in.readInt();
        this.isCurrentUserFollowed = in.readByte() != 0;
        this.bannerImage = in.readString();
        this.isEmailVerified = in.readByte() != 0;
        this.mobileNumber = in.readString();
        this.isCrpEligble = in.readByte() != 0;
        this.isCrpCompleted  = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name. createFromParcel rebuilds through the Parcel
     * constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<UserProfile> CREATOR = new Parcelable.Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel source) {
            return new UserProfile(source);
        }

        @Override
        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };
}
