/*
 * Audio track row (type code 1) holding five strings, which it flattens into a Parcel and rebuilds
 * through CREATOR. The no-arg constructor leaves every field null for the setters to fill.
 */
package tech.selrodor.videoediting.ui.model;

import android.os.Parcelable;

public class ListItemAudio implements Parcelable, ListItemType {

    /**
     * Android finds a Parcelable's creator through this public static field, so it must keep the
     * name CREATOR.
     */
    public static final Creator<ListItemAudio> CREATOR = new ListItemAudioCreator();
    private String name;
    private String path;
    private String coverUrl;
    private String genre;
    private String author;

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getGenre() {
        return genre;
    }

    public ListItemAudio() {
    }

    @Override
    public int getType() {
        return 1;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Writes name, path, coverUrl, genre and author in that order. The Parcel constructor
        // reads them back in the same order, so any change must be made in both places.
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeString(this.coverUrl);
        dest.writeString(this.genre);
        dest.writeString(this.author);
    }

    /**
     * Called from ListItemAudioCreator.createFromParcel. A null string written by writeString
     * comes back as null.
     */
    protected ListItemAudio(android.os.Parcel in) {
        this.name = in.readString();
        this.path = in.readString();
        this.coverUrl = in.readString();
        this.genre = in.readString();
        this.author = in.readString();
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
