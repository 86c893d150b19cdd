/*
 * Holds one video effect: its type, a start and end time, and an opaque resource object from the
 * effect store. The type and times travel through a Parcel. The resource object does not, so it is
 * null after the object is rebuilt.
 */
package com.talralio.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talralio.VideoEditManager;
import com.rd.vecore.models.EffectResourceStore;
import com.rd.vecore.models.EffectType;

/**
 * 特效信息
 *
 */
public class EffectInfo implements Parcelable, EffectResourceStore {
    /**
     * Starts as NONE, so a new effect has no type until setEffectType is called.
     */
    private EffectType effectType = EffectType.NONE;
    private float startTime;
    private float endTime;

    public float getStartTime() {
        return startTime;
    }

    public float getEndTime() {
        return endTime;
    }

    /**
     * 设置特效起始与结束时间
     *
     * @param startTime 起始时间
     * @param endTime   结束时间，为0时使用默认时长
     */
    public void setTimeRange(float startTime, float endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        // An end of 0 means no end was chosen. For example, (2, 0) keeps 2 as the start and uses
        // the shared default duration as the end.
        if (this.endTime == 0)
            this.endTime = VideoEditManager.encodeSettings.defaultDuration;
    }


    public EffectInfo() {
    }

    protected EffectInfo(Parcel in) {
        // The type travels as its ordinal, so writer and reader need the same EffectType order; an
        // ordinal outside the enum throws.
        effectType = EffectType.values()[in.readInt()];
        startTime = in.readFloat();
        endTime = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(effectType.ordinal());
        dest.writeFloat(startTime);
        dest.writeFloat(endTime);
    }

    public static final Creator<EffectInfo> CREATOR = new EffectInfoCreator();

    public void setEffectType(EffectType effectType) {
        this.effectType = effectType;
    }

    public EffectType getEffectType() {
        return effectType;
    }

    private Object data;

    /**
     * 获取特效资源
     *
     * @return
     */
    @Override
    public Object getData() {
        return data;
    }

    /**
     * 设置特效资源
     *
     * @param data
     */
    @Override
    public void setData(Object data) {
        this.data = data;
    }
}
