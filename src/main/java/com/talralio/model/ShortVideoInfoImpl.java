/*
 * Holds a short-video project both as plain columns and as four Parcel-marshalled byte arrays,
 * with a decoded object cached beside each array. Reading the clips, effects or music decodes the
 * bytes once and keeps the result. Each byte getter re-marshals its cached object when there is
 * one, so edits made to the live lists reach the stored bytes. Each byte setter drops its cached
 * object so the next read decodes the new bytes, while setMusicInfo and setExtraInfo drop the
 * bytes instead. The flag field packs booleans as bits, and delete can also remove the project's
 * files under the FileUtils2 root.
 */
package com.talralio.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talralio.api.model.ShortVideoInfo;
import com.talralio.task.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 短视频项目（草稿）
 * <p>
 * The greenDAO entity of ShortVideoInfoImplDao. Clips, effects, music and extra info live in the
 * four byte columns, written with Parcel; they are read back on first use and written again each
 * time the DAO reads the columns, so changes to the lists are saved with the project.
 */
public class ShortVideoInfoImpl implements ShortVideoInfo {

    /**
     * Bits of flag.
     */
    private static final int FLAG_ORIGINAL_AUDIO = 1;
    /**
     * Each flag has its own bit, so both can be set at once: flag 3 means original audio on and an
     * imported video.
     */
    private static final int FLAG_IMPORTED_VIDEO = 2;

    private Long id;
    private String title;
    private String topic;
    /**
     * New projects start both mix factors at 100; the full constructor takes the stored values
     * instead.
     */
    private int originalMixFactor = 100;
    private int musicMixFactor = 100;
    /**
     * 1: the project being recorded or edited; 2: a saved short video (VideoEditManager queries).
     */
    private byte videoInfoType = 1;
    /**
     * Bit set of FLAG_ORIGINAL_AUDIO and FLAG_IMPORTED_VIDEO; setFlag replaces every bit at once.
     */
    private int flag;
    private int filterType;
    private long modifyTime;
    /**
     * The project's folder under the work root (FileUtils2).
     */
    private String basePath;
    /**
     * Stored forms of the four parts; each can be stale while its cached object below is set,
     * until its byte getter re-marshals it.
     */
    private byte[] clipVideosBytes;
    private byte[] effectInfosBytes;
    private byte[] musicInfoBytes;
    private byte[] extraInfoBytes;

    /**
     * Decoded caches of the byte columns; null means not decoded yet, or dropped by a byte setter.
     */
    private List<ClipVideoInfo> clipVideos;
    private List<EffectInfo> effectInfos;
    private MusicInfoImpl musicInfo;
    private Object extraInfo;
    /**
     * The two editing paths are held in memory only: no byte column or constructor argument keeps
     * them.
     */
    private String editingVideoPath;
    private String editingReverseVideoPath;

    public ShortVideoInfoImpl() {
        // A new project's folder is named after its creation time, e.g. modifyTime 1000 gives
        // project_1000 under the work root.
        modifyTime = System.currentTimeMillis();
        basePath = "project_" + modifyTime;
    }

    /**
     * Used to rebuild a stored row; clips, effects and music stay undecoded until first asked for.
     */
    public ShortVideoInfoImpl(Long id, String title, String topic, int originalMixFactor, int musicMixFactor,
                              byte videoInfoType, int flag, int filterType, long modifyTime, String basePath,
                              byte[] clipVideosBytes, byte[] effectInfosBytes, byte[] musicInfoBytes,
                              byte[] extraInfoBytes) {
        this.id = id;
        this.title = title;
        this.topic = topic;
        this.originalMixFactor = originalMixFactor;
        this.musicMixFactor = musicMixFactor;
        this.videoInfoType = videoInfoType;
        this.flag = flag;
        this.filterType = filterType;
        this.modifyTime = modifyTime;
        this.basePath = basePath;
        this.clipVideosBytes = clipVideosBytes;
        this.effectInfosBytes = effectInfosBytes;
        this.musicInfoBytes = musicInfoBytes;
        this.extraInfoBytes = extraInfoBytes;
    }

    /**
     * The first clip's video path, or null without clips.
     */
    @Override
    public String getFirstVideoClip() {
        List<ClipVideoInfo> clips = getClipVideos();
        return clips.isEmpty() ? null : clips.get(0).getVideoPath();
    }

    /**
     * The clip list itself: clips added to it are saved with the project.
     */
    public List<ClipVideoInfo> getClipVideos() {
        // Decodes once; later calls return the same list, so callers' edits stay in it. Without
        // bytes an empty list is cached.
        if (clipVideos == null) {
            clipVideos = readList(clipVideosBytes, ClipVideoInfo.CREATOR);
        }
        return clipVideos;
    }

    public List<EffectInfo> getEffectInfos() {
        if (effectInfos == null) {
            effectInfos = readList(effectInfosBytes, EffectInfo.CREATOR);
        }
        return effectInfos;
    }

    public MusicInfoImpl getMusicInfo() {
        // Null bytes leave musicInfo null, and the check runs again on each call until bytes or an
        // object appear.
        if (musicInfo == null && musicInfoBytes != null) {
            Parcel parcel = unmarshall(musicInfoBytes);
            musicInfo = parcel.readTypedObject(MusicInfoImpl.CREATOR);
            parcel.recycle();
        }
        return musicInfo;
    }

    public void setMusicInfo(MusicInfoImpl musicInfo) {
        this.musicInfo = musicInfo;
        // Dropping the bytes makes the object the only source; setting null here leaves both null,
        // so the stored column becomes null.
        musicInfoBytes = null;
    }

    public void setExtraInfo(Object extraInfo) {
        this.extraInfo = extraInfo;
        // As with music: the bytes are dropped so getExtraInfoBytes writes the new value, or null
        // when it is null.
        extraInfoBytes = null;
    }

    public boolean getOriginalAudioEnabled() {
        return (flag & FLAG_ORIGINAL_AUDIO) != 0;
    }

    public void setOriginalAudioEnabled(boolean enabled) {
        // Sets or clears only its own bit: flag 2 with enabled true becomes 3, and 3 with false
        // becomes 2.
        flag = enabled ? flag | FLAG_ORIGINAL_AUDIO : flag & ~FLAG_ORIGINAL_AUDIO;
    }

    /**
     * Whether the clips came from an imported (trimmed) video rather than the camera.
     */
    public void setImporedVideo(boolean imported) {
        // Same bit handling as setOriginalAudioEnabled, on bit 2.
        flag = imported ? flag | FLAG_IMPORTED_VIDEO : flag & ~FLAG_IMPORTED_VIDEO;
    }

    public String getEditingVideoPath() {
        return editingVideoPath;
    }

    public void setEditingVideoPath(String editingVideoPath) {
        this.editingVideoPath = editingVideoPath;
    }

    public String getEditingReverseVideoPath() {
        return editingReverseVideoPath;
    }

    public void setEditingReverseVideoPath(String editingReverseVideoPath) {
        this.editingReverseVideoPath = editingReverseVideoPath;
    }

    public void refreshModifyTime() {
        // After construction only this call or setModifyTime changes the time; edits to the
        // project do not.
        modifyTime = System.currentTimeMillis();
    }

    /**
     * The clips' durations added up, in seconds.
     */
    public float getDuration() {
        float duration = 0;
        // May decode the clip column; a project without clips gives 0.
        for (ClipVideoInfo clip : getClipVideos()) {
            duration += clip.getDuration();
        }
        return duration;
    }

    /**
     * Empties the clip list; with deleteFiles the clips' files and the project's folder are deleted
     * too. The row itself is removed by the DAO.
     */
    public void delete(boolean deleteFiles) {
        // Files go first, while the clip list still holds their paths.
        if (deleteFiles) {
            for (ClipVideoInfo clip : getClipVideos()) {
                clip.deleteFiles();
            }
            if (basePath != null) {
                // basePath is relative to the FileUtils2 root, so FileUtils2.init must have run
                // before a delete with files.
                FileUtils2.deleteDirectory(new File(FileUtils2.getRootDirectory(), basePath));
            }
        }
        // The list is cleared even without deleteFiles; the empty list is what the next
        // getClipVideosBytes writes.
        getClipVideos().clear();
    }

    private static Parcel unmarshall(byte[] bytes) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // Reading starts from position 0, which is set explicitly after unmarshall.
        parcel.setDataPosition(0);
        return parcel;
    }

    private static <T> List<T> readList(byte[] bytes, Parcelable.Creator<T> creator) {
        List<T> list = new ArrayList<>();
        if (bytes != null) {
            Parcel parcel = unmarshall(bytes);
            // readTypedList reads the count and items in the form writeTypedList in writeList
            // produces.
            parcel.readTypedList(list, creator);
            parcel.recycle();
        }
        return list;
    }

    private static byte[] writeList(List<? extends Parcelable> list) {
        Parcel parcel = Parcel.obtain();
        parcel.writeTypedList(list);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public int getOriginalMixFactor() {
        return originalMixFactor;
    }

    public void setOriginalMixFactor(int originalMixFactor) {
        this.originalMixFactor = originalMixFactor;
    }

    public int getMusicMixFactor() {
        return musicMixFactor;
    }

    public void setMusicMixFactor(int musicMixFactor) {
        this.musicMixFactor = musicMixFactor;
    }

    public byte getVideoInfoType() {
        return videoInfoType;
    }

    public void setVideoInfoType(byte videoInfoType) {
        this.videoInfoType = videoInfoType;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getBasePath() {
        return basePath;
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    public byte[] getClipVideosBytes() {
        // Re-marshals whenever the list was decoded or edited, so in-place changes are saved; if
        // it was never decoded the stored bytes pass through untouched.
        if (clipVideos != null) {
            clipVideosBytes = writeList(clipVideos);
        }
        return clipVideosBytes;
    }

    public void setClipVideosBytes(byte[] clipVideosBytes) {
        this.clipVideosBytes = clipVideosBytes;
        // Dropping the cache makes the next getClipVideos decode these bytes.
        clipVideos = null;
    }

    public byte[] getEffectInfosBytes() {
        if (effectInfos != null) {
            effectInfosBytes = writeList(effectInfos);
        }
        return effectInfosBytes;
    }

    public void setEffectInfosBytes(byte[] effectInfosBytes) {
        this.effectInfosBytes = effectInfosBytes;
        effectInfos = null;
    }

    public byte[] getMusicInfoBytes() {
        if (musicInfo != null) {
            Parcel parcel = Parcel.obtain();
            // The matching reader is readTypedObject in getMusicInfo, so both sides must keep the
            // typed-object form.
            parcel.writeTypedObject(musicInfo, 0);
            musicInfoBytes = parcel.marshall();
            parcel.recycle();
        }
        return musicInfoBytes;
    }

    public void setMusicInfoBytes(byte[] musicInfoBytes) {
        this.musicInfoBytes = musicInfoBytes;
        musicInfo = null;
    }

    /**
     * The extra info goes through Parcel.writeValue, so it must be a type Parcel can write
     * (String, Parcelable, Serializable, ...).
     */
    public byte[] getExtraInfoBytes() {
        // With extraInfo null the stored bytes are returned unchanged.
        if (extraInfo != null) {
            Parcel parcel = Parcel.obtain();
            parcel.writeValue(extraInfo);
            extraInfoBytes = parcel.marshall();
            parcel.recycle();
        }
        return extraInfoBytes;
    }

    public void setExtraInfoBytes(byte[] extraInfoBytes) {
        this.extraInfoBytes = extraInfoBytes;
        // Clearing extraInfo makes getExtraInfoBytes return these bytes as given.
        extraInfo = null;
    }
}
