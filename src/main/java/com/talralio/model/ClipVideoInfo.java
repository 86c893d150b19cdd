/*
 * Describes one recorded video clip: its video file, an optional separate audio file, a playback
 * speed and a fast-reverse switch. It also holds the duration and frame size, which are read from
 * the video file itself. Each call to setVideoPath probes the file through
 * VirtualVideo.getMediaInfo, so duration, width and height follow the last path set. Only the
 * paths, speed and switch go into a Parcel, and the rest is probed again when the object is
 * rebuilt. The object can also delete its own files or move them into a draft folder.
 */
package com.talralio.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.rd.vecore.VirtualVideo;
import com.rd.vecore.models.VideoConfig;

import java.io.File;

/**
 * 视频片段信息
 *
 */
public class ClipVideoInfo implements Parcelable {

    private String videoPath;

    private String audioPath;

    private float speed; //范围:1/3.0f~3.0f之间

    /**
     * Duration returned by the media probe; deleteFiles resets it to 0, after which isValid fails.
     */
    private float duration;

    private int videoWidth;
    private int videoHeight;

    //快速倒放,默认关闭
    private boolean supportFastReverse;

    public ClipVideoInfo() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Going through setVideoPath
     * probes the file again, and setSpeed drops a stored speed that is out of range.
     */
    protected ClipVideoInfo(Parcel in) {
        setVideoPath(in.readString());
        setAudioPath(in.readString());
        setSpeed(in.readFloat());
        setSupportFastReverse(in.readByte() != 0);
    }

    public boolean isSupportFastReverse() {
        return supportFastReverse;
    }

    /**
     * 是否支持快速倒放
     *
     * @param supportFastReverse
     */
    public void setSupportFastReverse(boolean supportFastReverse) {
        this.supportFastReverse = supportFastReverse;
    }

    public static final Creator<ClipVideoInfo> CREATOR = new ClipVideoInfoCreator();

    /**
     * 设置视频路径，并读取视频时长与宽高
     *
     * @param videoPath
     */
    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        VideoConfig config = new VideoConfig();
        // getMediaInfo returns the duration and fills config with the frame size, which the next
        // two statements read.
        duration = VirtualVideo.getMediaInfo(this.videoPath, config);
        videoWidth = config.getVideoWidth();
        videoHeight = config.getVideoHeight();
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public void setSpeed(float speed) {
        // Both bounds are inclusive: 0.5 is stored, while 0.2 or 4 leave the current value
        // unchanged.
        if (speed >= 1f / 3 && speed <= 3)
            this.speed = speed;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public float getSpeed() {
        return speed;
    }

    public float getDuration() {
        return duration;
    }

    public boolean isValid() {
        // Needs a positive probed duration and a file still on disk, so a path that was never set
        // and a deleted file both count as invalid.
        return duration > 0 && !TextUtils.isEmpty(videoPath) && new File(videoPath).exists();
    }

    public void deleteFiles() {
        if (!TextUtils.isEmpty(videoPath)) {
            new File(videoPath).delete();
        }
        if (!TextUtils.isEmpty(audioPath)) {
            new File(audioPath).delete();
        }
        duration = 0;
    }

    /**
     * 移动到草稿箱
     *
     * @param dir
     * @return true, 成功
     */
    public boolean moveToDraft(String dir) {
        // 创建草稿目录
        File draftDir = new File(dir);
        if (!draftDir.exists()) {
            draftDir.mkdirs();
        }
        // 移动视频
        if (!TextUtils.isEmpty(videoPath)) {
            File file = new File(videoPath);
            File newFile = new File(dir, file.getName());
            // A failed rename ends the method at once. If the audio rename fails, the video has
            // already moved and videoPath already names its new place.
            if (!file.renameTo(newFile)) {
                return false;
            }
            // The path is updated only after a successful move, so it always names where the file
            // actually is.
            videoPath = newFile.getAbsolutePath();
        }

        // 移动音频
        if (!TextUtils.isEmpty(audioPath)) {
            File file = new File(audioPath);
            File newFile = new File(dir, file.getName());
            if (!file.renameTo(newFile)) {
                return false;
            }
            audioPath = newFile.getAbsolutePath();
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoPath);
        dest.writeString(audioPath);
        dest.writeFloat(speed);
        dest.writeByte((byte) (supportFastReverse ? 1 : 0));
    }

    /**
     * 构造函数
     *
     * @param videoPath          原始视频文件路径
     * @param audioPath          独立音频文件路径,可为null
     * @param speed              播放速度（1/3~3）
     * @param supportFastReverse 是否支持快速倒放
     */
    public ClipVideoInfo(String videoPath, String audioPath, float speed, boolean supportFastReverse) {
        setVideoPath(videoPath);
        setAudioPath(audioPath);
        setSpeed(speed);
        setSupportFastReverse(supportFastReverse);
    }
}
