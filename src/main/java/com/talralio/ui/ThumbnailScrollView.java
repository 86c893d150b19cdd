/*
 * Forwards each scroll change of this horizontal scroller, with its new and old offsets, to at
 * most one listener. The x offset is the kind of value ThumbNailLine.setStartThumb takes to pick
 * which thumbnails to draw.
 */
package com.talralio.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroller of the thumbnail strip that reports every scroll change to its listener.
 */
public class ThumbnailScrollView extends HorizontalScrollView {
    private OnThumbnailScrollListener listener;

    public ThumbnailScrollView(Context context) {
        super(context);
    }

    public ThumbnailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier listener; passing null stops the reports.
     */
    public void setOnThumbnailScrollChangeListener(OnThumbnailScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The base class runs first, so the scroll position is already updated when the listener
        // is called.
        super.onScrollChanged(x, y, oldX, oldY);
        // With no listener set, only the base class handles the change.
        if (listener != null) {
            listener.onScroll(x, y, oldX, oldY);
        }
    }

    public interface OnThumbnailScrollListener {
        void onScroll(int x, int y, int oldX, int oldY);
    }
}
