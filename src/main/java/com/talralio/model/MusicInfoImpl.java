/*
 * Background-music entry built on MusicInfo, adding a duration and a trim window. For a local path
 * the duration is read from the file by VirtualVideo.getMediaInfo; any other path keeps a duration
 * of 0. The trim window is derived from the start point and the shared default duration, then
 * clipped to the music length.
 */
package com.talralio.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.talralio.VideoEditManager;
import com.talralio.api.model.MusicInfo;
import com.rd.vecore.VirtualVideo;

/**
 * 背景音乐信息
 *
 */
public class MusicInfoImpl extends MusicInfo implements Parcelable {

    private float duration;//音乐时长
    private float trimStart;//音乐裁剪起点
    private float trimEnd;//音乐裁剪结束

    public float getDuration() {
        return duration;
    }

    public boolean isLocal() {
        // Only non-empty paths starting with "/" count as local files.
        return !TextUtils.isEmpty(musicPath) && (musicPath.startsWith("/") || musicPath.startsWith("/assets/"));
    }

    public int getDurationMs() {
        return (int) (duration * 1000);
    }

    public MusicInfoImpl(MusicInfo musicInfo) {
        this(musicInfo.getMusicPath(), musicInfo.getMusicIconUrl(),
                musicInfo.getTitle(),
                musicInfo.getAuthor(),
                musicInfo.getExtraInfo());
    }

    public MusicInfoImpl(String path, String iconUrl, String title, String author, Object extraInfo) {
        super(path, iconUrl, title, author, extraInfo);
        if (isLocal()) {
            duration = VirtualVideo.getMediaInfo(path, null);
        }
        setTrimRange(0, VideoEditManager.encodeSettings.defaultDuration);
    }

    /**
     * The parent's data is read first, then the trim pair. The stored pair is only a starting
     * point, because setTrimRange recomputes the end from the start.
     */
    protected MusicInfoImpl(Parcel in) {
        super(in);
        trimStart = in.readFloat();
        trimEnd = in.readFloat();
        if (isLocal()) {
            duration = VirtualVideo.getMediaInfo(musicPath, null);
        }
        setTrimRange(trimStart, trimEnd);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(trimStart);
        dest.writeFloat(trimEnd);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MusicInfoImpl> CREATOR = new MusicInfoCreator();

    public float getTrimStart() {
        return trimStart;
    }

    public float getTrimEnd() {
        return trimEnd;
    }

    /**
     * 设置裁剪区间，结束点为起点加默认时长，且不超过音乐时长
     *
     * @param start 需 < end 且 >= 0
     * @param end   与start同为0时也可接受
     */
    public void setTrimRange(float start, float end) {
        if ((start < end && start >= 0) || (start == 0 && end == 0)) {
            trimStart = Math.min(start, duration);
            // The end argument only gates the update. With duration 30 and a default of 15, (20,
            // 25) gives trimStart 20 and trimEnd min(35, 30) = 30. With duration 0, both values
            // become 0.
            trimEnd = Math.min(trimStart + VideoEditManager.encodeSettings.defaultDuration, duration);
        }
    }
}
