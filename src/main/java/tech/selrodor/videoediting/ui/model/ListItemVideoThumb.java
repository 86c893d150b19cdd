/*
 * Thumbnail row (type code 3) wrapping one VideoItem. Because it is written as a nested
 * Parcelable, VideoItem must itself be Parcelable.
 */
package tech.selrodor.videoediting.ui.model;

import android.os.Parcelable;

import tech.selrodor.videoediting.network.response.VideoItem;

public class ListItemVideoThumb implements Parcelable, ListItemHomeVideo {

    public static final Creator<ListItemVideoThumb> CREATOR = new ListItemVideoThumbCreator();
    private VideoItem video;

    public ListItemVideoThumb() {
    }

    public VideoItem getVideo() {
        return video;
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // The flags are passed through unchanged to the nested VideoItem.
        dest.writeParcelable(this.video, flags);
    }

    protected ListItemVideoThumb(android.os.Parcel in) {
        // VideoItem's class loader lets readParcelable locate its CREATOR. A null video
        // round-trips as null.
        this.video = in.readParcelable(VideoItem.class.getClassLoader());
    }

    public void setVideo(VideoItem video) {
        this.video = video;
    }
}
