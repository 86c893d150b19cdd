// Stand-in for the video SDK (com.rd): a cloud music track and its local copy.
package com.rd.veuisdk.model;

import java.io.File;

public class WebMusicInfo {
    private String musicUrl, cloudMusicId, musicName, localPath;
    private int duration;
    private boolean exists;

    public String getMusicUrl() { return musicUrl; }

    public void setMusicUrl(String url) { musicUrl = url; }

    public String getCloudMusicId() { return cloudMusicId; }

    public void setCloudMusicId(String id) { cloudMusicId = id; }

    public String getMusicName() { return musicName; }

    public void setMusicName(String name) { musicName = name; }

    public int getDuration() { return duration; }

    public void setDuration(int duration) { this.duration = duration; }

    public String getLocalPath() { return localPath; }

    public void setLocalPath(String path) { localPath = path; }

    /** Whether the local copy is there. */
    public boolean checkExists() {
        exists = localPath != null && new File(localPath).exists();
        return exists;
    }
}
