// Stand-in for the video SDK (com.rd): a cloud music track and its local copy.
package com.rd.veuisdk.model;

import java.io.File;

public class WebMusicInfo {
    private String musicUrl, cloudMusicId, musicName, localPath;
    private int duration;
    private boolean exists;

    public String getMusicUrl() { return musicUrl; }

    public void setMusicUrl(String url) { musicUrl = url; }

    public void setCloudMusicId(String id) { cloudMusicId = id; }

    public void setMusicName(String name) { musicName = name; }

    public void setDuration(int duration) { this.duration = duration; }

    public void setLocalPath(String path) { localPath = path; }

    /** Whether the local copy is there. */
    public boolean checkExists() {
        exists = localPath != null && new File(localPath).exists();
        return exists;
    }
}
