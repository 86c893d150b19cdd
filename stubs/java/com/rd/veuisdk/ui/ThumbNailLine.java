// Stand-in for the video SDK (com.rd): the line of sticker ranges under the video (ms ranges by sticker id, drawn as bars).
package com.rd.veuisdk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.rd.vecore.VirtualVideo;

import java.util.ArrayList;

public class ThumbNailLine extends View {
    private static final int PADDING = 20, ITEM_HEIGHT = 80;
    private final SparseArray<int[]> ranges = new SparseArray<>();
    private final Paint paint = new Paint();
    private IThumbLineListener listener;
    private int current = -1, duration, lineWidth, startThumb;
    private boolean canTouch, moveItem, adding, showCurrent;

    public ThumbNailLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFC107);
    }

    public void setVirtualVideo(VirtualVideo video) {
    }

    public void prepare(int width) { lineWidth = width; }

    public void prepareData(ArrayList<SubInfo> list) {
        ranges.clear();
        for (SubInfo s : list) ranges.put(s.id, new int[]{s.start, s.end});
        invalidate();
    }

    /** Sets the length; returns {line width, line height} in px (10 ms a pixel). */
    public int[] setDuration(int ms, int halfWidth) {
        duration = ms;
        lineWidth = ms / 10;
        return new int[]{lineWidth, ITEM_HEIGHT};
    }

    public int getThumbWidth() { return lineWidth; }

    public int getpadding() { return PADDING; }

    public void setStartThumb(int scrollX) { startThumb = scrollX; }

    public void setSubtitleThumbNailListener(IThumbLineListener l) { listener = l; }

    public void setCantouch(boolean b) { canTouch = b; }

    public void setMoveItem(boolean b) { moveItem = b; }

    public void setIsAdding(boolean b) { adding = b; }

    public void addRect(int start, int end, String text, int id) {
        ranges.put(id, new int[]{start, end});
        current = id;
        invalidate();
    }

    public void update(int id, int start, int end) { replace(id, start, end); }

    public void replace(int id, int start, int end) {
        ranges.put(id, new int[]{start, end});
        invalidate();
    }

    public void replace(int id, String text) {
    }

    public void editSub(int id) { current = id; }

    public int getCurrent() { return current; }

    public int[] getCurrent(int id) { return ranges.get(id); }

    /** The px span {left, right} of a sticker on the line. */
    public int[] getCurrentPx(int id) {
        int[] r = ranges.get(id);
        return r == null ? null : new int[]{toPx(r[0]), toPx(r[1])};
    }

    /** The end (ms) of a sticker. */
    public int getMaxRightbyMs(int id) {
        int[] r = ranges.get(id);
        return r == null ? duration : r[1];
    }

    private int toPx(int ms) { return duration <= 0 ? 0 : PADDING + (int) ((long) ms * lineWidth / duration); }

    public void showCurrent(int id) {
        current = id;
        showCurrent = true;
        invalidate();
    }

    public void setShowCurrentFalse() {
        showCurrent = false;
        invalidate();
    }

    public void clearCurrent() { current = -1; }

    public void removeById(int id) {
        ranges.remove(id);
        invalidate();
    }

    public void clearAll() {
        ranges.clear();
        current = -1;
    }

    public void recycle() { clearAll(); }

    public void recycle(boolean all) { clearAll(); }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < ranges.size(); i++) {
            int[] r = ranges.valueAt(i);
            paint.setAlpha(showCurrent && ranges.keyAt(i) == current ? 255 : 128);
            canvas.drawRect(toPx(r[0]), 0, toPx(r[1]), getHeight(), paint);
        }
    }
}
