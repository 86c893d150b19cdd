/*
 * Wraps one web track as a row of the music list. It pairs the WebMusicInfo fixed at construction
 * with row-level state: downloading, selected and playing flags, a text label, a tag and several
 * position numbers. Every field is plain mutable state behind a getter and a setter. Nothing here
 * checks the fields or keeps them consistent with each other, so callers must set them coherently.
 */
package com.rd.veuisdk.ui.models;

import com.rd.veuisdk.model.MyMusicInfo;
import com.rd.veuisdk.model.WebMusicInfo;

public class ListItemMusic implements ListItem {

    private MyMusicInfo childs;

    /**
     * 是否正在下载
     */
    private boolean downloading;

    private int endPos;
    private int listPosition;
    private int sectionPosition;
    private int startPos;

    /**
     * Both tag and type start at 0. setType only stores its value, which getType below never
     * reads.
     */
    private int tag = 0;
    private String text;
    private int type = 0;

    /**
     * 是否已选择
     */
    private boolean selected = false;

    /**
     * 是否正在播放
     */
    private boolean isPlaying = false;

    private WebMusicInfo mWebMusicInfo;

    public MyMusicInfo getChilds() {
        return childs;
    }

    public int getEndPos() {
        return endPos;
    }

    public int getListPosition() {
        return listPosition;
    }

    public int getSectionPosition() {
        return sectionPosition;
    }

    public int getStartPos() {
        return startPos;
    }

    public int getTag() {
        return tag;
    }

    public String getText() {
        return text;
    }

    /**
     * Always reports the track-row kind, whatever value setType stored.
     */
    @Override
    public int getType() {
        return CLOUD_MUSIC_ITEM;
    }

    public WebMusicInfo getWebMusicInfo() {
        return mWebMusicInfo;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setChilds(MyMusicInfo childs) {
        this.childs = childs;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public void setEndPos(int endPos) {
        this.endPos = endPos;
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setSectionPosition(int sectionPosition) {
        this.sectionPosition = sectionPosition;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Binds the row to one track info for its whole life, because no setter replaces it. Passing
     * null leaves getWebMusicInfo returning null.
     */
    public ListItemMusic(WebMusicInfo info) {
        mWebMusicInfo = info;
    }
}
