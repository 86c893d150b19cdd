/*
 * A notification group with a name, an id and an unread count, parsed by Gson and able to pass
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor both use
 * the order id, groupName, unreadCount, and the two must keep matching.
 */
package tech.selrodor.videoediting.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationCategory implements Parcelable {

    @SerializedName("group_name")
    @Expose
    private String groupName;
    @SerializedName("unread_count")
    @Expose
    private int unreadCount;
    @SerializedName("id")
    @Expose
    private int id;

    public NotificationCategory() {
    }

    public String getGroupName() {
        return groupName;
    }

    public int getId() {
        return id;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout: writing groupName first while the constructor
        // still reads an int first would corrupt every field.
        dest.writeInt(this.id);
        dest.writeString(this.groupName);
        dest.writeInt(this.unreadCount);
    }

    protected NotificationCategory(Parcel in) {
        // Mirrors writeToParcel field for field.
        this.id = in.readInt();
        this.groupName = in.readString();
        this.unreadCount = in.readInt();
    }

    /**
     * Android looks up CREATOR to rebuild the object, and createFromParcel delegates to the
     * protected constructor above.
     */
    public static final Parcelable.Creator<NotificationCategory> CREATOR = new Parcelable.Creator<NotificationCategory>() {
        @Override
        public NotificationCategory createFromParcel(Parcel source) {
            return new NotificationCategory(source);
        }

        @Override
        public NotificationCategory[] newArray(int size) {
            return new NotificationCategory[size];
        }
    };
}
