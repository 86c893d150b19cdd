// Stand-in for the video SDK (com.rd): a music track (path, name, range, duration), parcelable.
package com.rd.veuisdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioMusicInfo implements Parcelable {
    private String id;
    private final String path, name;
    private final int start, end, duration;

    public AudioMusicInfo(String path, String name, int start, int end, int duration) {
        this.path = path;
        this.name = name;
        this.start = start;
        this.end = end;
        this.duration = duration;
    }

    protected AudioMusicInfo(Parcel in) {
        id = in.readString();
        path = in.readString();
        name = in.readString();
        start = in.readInt();
        end = in.readInt();
        duration = in.readInt();
    }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getPath() { return path; }

    public String getName() { return name; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(path);
        dest.writeString(name);
        dest.writeInt(start);
        dest.writeInt(end);
        dest.writeInt(duration);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<AudioMusicInfo> CREATOR = new Creator<AudioMusicInfo>() {
        public AudioMusicInfo createFromParcel(Parcel in) { return new AudioMusicInfo(in); }

        public AudioMusicInfo[] newArray(int size) { return new AudioMusicInfo[size]; }
    };
}
