/*
 * Holds the wallet summary figures that Gson parses from camelCase JSON keys plus email_verified.
 * Setters let callers overwrite each figure except the email flag. The class has no parent type
 * and arrives as the data object of WalletSummaryResponse.
 */
package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletSummary {

    @Expose
    @SerializedName("userName")
    private String userName;

    @Expose
    @SerializedName("profilePic")
    private String profilePic;

    /**
     * pointsEarned is the only figure typed as a number; the counts and minRedemptionPoint below
     * are strings. Comparing points against the minimum therefore needs the caller to parse that
     * string first.
     */
    @Expose
    @SerializedName("pointsEarned")
    private int pointsEarned;

    @Expose
    @SerializedName("registeredCount")
    private String registeredCount;

    @Expose
    @SerializedName("installCount")
    private String installCount;

    @Expose
    @SerializedName("videoPostCount")
    private String videoPostCount;

    @Expose
    @SerializedName("minRedemptionPoint")
    private String minRedemptionPoint;

    /**
     * The only field here keyed in snake_case, and the only one with a getter but no setter.
     */
    @Expose
    @SerializedName("email_verified")
    private boolean emailVerified;

    public String getInstallCount() {
        return installCount;
    }

    public String getMinRedemptionPoint() {
        return minRedemptionPoint;
    }

    public int getPointsEarned() {
        return pointsEarned;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getRegisteredCount() {
        return registeredCount;
    }

    public String getUserName() {
        return userName;
    }

    public String getVideoPostCount() {
        return videoPostCount;
    }

    public void setInstallCount(String installCount) {
        this.installCount = installCount;
    }

    public void setMinRedemptionPoint(String minRedemptionPoint) {
        this.minRedemptionPoint = minRedemptionPoint;
    }

    public void setPointsEarned(int pointsEarned) {
        this.pointsEarned = pointsEarned;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public void setRegisteredCount(String registeredCount) {
        this.registeredCount = registeredCount;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVideoPostCount(String videoPostCount) {
        this.videoPostCount = videoPostCount;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }
}
