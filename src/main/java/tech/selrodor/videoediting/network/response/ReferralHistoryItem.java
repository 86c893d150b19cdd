/*
 * Gson model of one referral entry: status text, date, masked user name, picture and progress.
 * Every field can be both parsed and set. Values are kept exactly as parsed, so date and status
 * stay raw strings.
 */
package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferralHistoryItem {
    @Expose
    @SerializedName("currentStatus")
    private String currentStatus;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("maskedUserName")
    private String maskedUserName;
    @Expose
    @SerializedName("profilePic")
    private String profilePic;
    @Expose
    @SerializedName("progress")
    private Integer progress;

    public String getCurrentStatus() {
        return currentStatus;
    }

    public String getDate() {
        return date;
    }

    public String getMaskedUserName() {
        return maskedUserName;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMaskedUserName(String maskedUserName) {
        this.maskedUserName = maskedUserName;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }
}
