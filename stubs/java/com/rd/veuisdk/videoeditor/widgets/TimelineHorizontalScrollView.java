// Stand-in for the video SDK (com.rd): a timeline that maps its scroll position to a time in ms.
package com.rd.veuisdk.videoeditor.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;

public class TimelineHorizontalScrollView extends HorizontalScrollView {
    private final ArrayList<ScrollViewListener> listeners = new ArrayList<>();
    private IViewTouchListener touchListener;
    private boolean userScrolling = true;
    private int halfParentWidth, lineWidth, duration;

    public TimelineHorizontalScrollView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void addScrollListener(ScrollViewListener l) { listeners.add(l); }

    public void removeScrollListener(ScrollViewListener l) { listeners.remove(l); }

    public void setViewTouchListener(IViewTouchListener l) { touchListener = l; }

    public void enableUserScrolling(boolean enable) { userScrolling = enable; }

    public int getHalfParentWidth() { return halfParentWidth; }

    public void setHalfParentWidth(int w) { halfParentWidth = w; }

    public void setLineWidth(int w) { lineWidth = w; }

    public void setDuration(int ms) { duration = ms; }

    public void resetForce() { fling(0); }

    /** The time (ms) under the centre line. */
    public int getProgress() { return lineWidth <= 0 ? 0 : (int) ((long) getScrollX() * duration / lineWidth); }

    /** Scrolls so that the given time (ms), or position when no duration is set, is under the centre line. */
    public void appScrollTo(int progress, boolean notify) {
        int x = duration > 0 && lineWidth > 0 ? (int) ((long) progress * lineWidth / duration) : progress;
        scrollTo(x, 0);
        if (notify) for (ScrollViewListener l : new ArrayList<>(listeners)) l.onScrollEnd(this, x, 0, false);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (ScrollViewListener s : new ArrayList<>(listeners)) s.onScrollProgress(this, l, t, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!userScrolling) return false;
        if (touchListener != null) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) touchListener.onActionDown();
            else if (ev.getAction() == MotionEvent.ACTION_MOVE) touchListener.onActionMove();
            else if (ev.getAction() == MotionEvent.ACTION_UP) touchListener.onActionUp();
        }
        return super.onTouchEvent(ev);
    }
}
