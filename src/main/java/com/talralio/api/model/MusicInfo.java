package com.talralio.api.model;

import android.os.Parcel;

/**
 * Background music chosen by the host app: where it is, its icon, title and author, and any
 * extra value of the host's (which must be a type Parcel.writeValue takes).
 */
public class MusicInfo {
    protected String musicPath;
    private final String musicIconUrl;
    private final String title;
    private final String author;
    private final Object extraInfo;

    public MusicInfo(String musicPath, String musicIconUrl, String title, String author, Object extraInfo) {
        this.musicPath = musicPath;
        this.musicIconUrl = musicIconUrl;
        this.title = title;
        this.author = author;
        this.extraInfo = extraInfo;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected MusicInfo(Parcel in) {
        musicPath = in.readString();
        musicIconUrl = in.readString();
        title = in.readString();
        author = in.readString();
        extraInfo = in.readValue(MusicInfo.class.getClassLoader());
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(musicPath);
        dest.writeString(musicIconUrl);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeValue(extraInfo);
    }

    public String getMusicPath() {
        return musicPath;
    }

    public String getMusicIconUrl() {
        return musicIconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public Object getExtraInfo() {
        return extraInfo;
    }
}
