// Stand-in for the video SDK (com.rd): a placed sticker — its style, time range and place on the frame.
package com.rd.veuisdk.model;

public class StickerInfo {
    private int id, styleId, start, end, textColor = -1, textSize, shadowColor;
    private float disf = 1, rotateAngle;
    private double left, top, widthx, heighty;
    private float[] centerxy = {0.5f, 0.5f};
    private String text, ttfLocalPath;
    private boolean changed;

    public StickerInfo() {
    }

    public StickerInfo(StickerInfo o) { set(o); }

    @Override
    public StickerInfo clone() { return new StickerInfo(this); }

    public void set(StickerInfo o) {
        id = o.id; styleId = o.styleId; start = o.start; end = o.end; textColor = o.textColor; textSize = o.textSize;
        shadowColor = o.shadowColor; disf = o.disf; rotateAngle = o.rotateAngle; left = o.left; top = o.top;
        widthx = o.widthx; heighty = o.heighty; centerxy = o.centerxy.clone(); text = o.text; ttfLocalPath = o.ttfLocalPath;
        changed = o.changed;
    }

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public int getStyleId() { return styleId; }

    public void setStyleId(int id) { styleId = id; }

    public long getStart() { return start; }

    public void setStart(int ms) { start = ms; }

    public long getEnd() { return end; }

    public void setEnd(int ms) { end = ms; }

    public void setTimelineRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public float getDisf() { return disf; }

    public void setDisf(float disf) { this.disf = disf; }

    public float getRotateAngle() { return rotateAngle; }

    public void setRotateAngle(float angle) { rotateAngle = angle; }

    public float[] getCenterxy() { return centerxy; }

    public void setCenterxy(float[] c) { centerxy = c; }

    public double getLeft() { return left; }

    public void setLeft(Double v) { left = v; }

    public double getTop() { return top; }

    public void setTop(Double v) { top = v; }

    public void setWidthx(double v) { widthx = v; }

    public void setHeighty(double v) { heighty = v; }

    public String getText() { return text; }

    public int getTextColor() { return textColor; }

    public void setTextColor(int c) { textColor = c; }

    public int getTextSize() { return textSize; }

    public void setTextSize(int s) { textSize = s; }

    public int getShadowColor() { return shadowColor; }

    public void setShadowColor(int c) { shadowColor = c; }

    public String getTtfLocalPath() { return ttfLocalPath; }

    public void setTtfLocalPath(String p) { ttfLocalPath = p; }

    public void setChanged() { changed = true; }

    public void resetChanged() { changed = false; }
}
