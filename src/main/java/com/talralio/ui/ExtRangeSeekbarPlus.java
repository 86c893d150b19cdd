/*
 * Maps seconds to x along a track that starts after one handle width and spans the seekbar width,
 * or the view width, minus a handle at each end. Drawing shades outside the selection, frames it
 * and puts a handle on each outer side. A touch down picks the nearer handle, lets the listener
 * refuse through beginTouch, then takes the drag. Moves clamp the dragged end against the other
 * end, the span limits and [0, duration], and up or cancel reports the final range and releases
 * the parent.
 */
package com.talralio.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two handles over the thumbnail strip that select a range of [0, duration] seconds. The span is
 * kept between the minimum and maximum durations. The listener hears of a drag when it starts,
 * while it moves and when it ends, and of a range set by code.
 */
public class ExtRangeSeekbarPlus extends View {
    private static final int HANDLE_MIN = 0;
    private static final int HANDLE_MAX = 1;

    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeChangeListener listener;
    private float duration;
    private float minDuration;
    /**
     * No upper limit until set; drags use the smaller of this and duration.
     */
    private float maxDuration = Float.MAX_VALUE;
    private float selectedMin;
    private float selectedMax;
    /**
     * Handle width in pixels, 10 dp by default; also the track's inset at each end.
     */
    private int handlePadding;
    /**
     * 0 means the view's own width is used.
     */
    private int seekbarWidth;
    /**
     * The handle being dragged, HANDLE_MIN or HANDLE_MAX, or -1 with no drag; moves and ups
     * without a drag are ignored.
     */
    private int dragging = -1;

    public ExtRangeSeekbarPlus(Context context) {
        this(context, null);
    }

    public ExtRangeSeekbarPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadePaint.setColor(Color.argb(0x99, 0, 0, 0));
        framePaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4f);
        handlePaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        handlePadding = (int) (10 * getResources().getDisplayMetrics().density);
    }

    public void setOnRangSeekBarChangeListener(OnRangeChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The width of each handle, which the track leaves free at both ends.
     */
    public void setPadding(int padding) {
        handlePadding = padding;
        invalidate();
    }

    public void setSeekbarWidth(int width) {
        seekbarWidth = width;
        invalidate();
    }

    public void setDuration(float duration) {
        // A duration of 0 or less draws every value at the track's start and turns touches off.
        this.duration = duration;
    }

    public void setMinDuration(float minDuration) {
        this.minDuration = minDuration;
    }

    public void setMaxDuration(float maxDuration) {
        this.maxDuration = maxDuration;
    }

    /**
     * The listener hears of a range set here as of the end of a drag.
     */
    public void setRange(float min, float max) {
        // Values are taken as given, with no clamping to the span limits or duration.
        selectedMin = min;
        selectedMax = max;
        invalidate();
        if (listener != null) {
            // The start value is passed as the current progress.
            listener.onRangeChange(min, max, min);
        }
    }

    public float getSelectedMinValue() {
        return selectedMin;
    }

    public float getSelectedMaxValue() {
        return selectedMax;
    }

    private int trackWidth() {
        int width = seekbarWidth > 0 ? seekbarWidth : getWidth();
        // At least 1 so xToValue never divides by zero; e.g. width 600 with padding 20 gives a 560
        // px track.
        return Math.max(1, width - 2 * handlePadding);
    }

    private float valueToX(float value) {
        // Example: duration 10, value 5, padding 20 and a 560 px track give x 300.
        return duration <= 0 ? handlePadding : handlePadding + value / duration * trackWidth();
    }

    private float xToValue(float x) {
        float value = (x - handlePadding) / trackWidth() * duration;
        // Touches beyond the track clamp to 0 or duration.
        return Math.max(0f, Math.min(duration, value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height defaults to 64 dp unless the parent's spec says otherwise; width follows the
        // spec.
        int height = resolveSize((int) (64 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = valueToX(selectedMin);
        float right = valueToX(selectedMax);
        int height = getHeight();
        canvas.drawRect(0, 0, left, height, shadePaint);
        // Shading ends at the track's right edge plus one handle, which is the view width unless
        // seekbarWidth is set.
        canvas.drawRect(right, 0, handlePadding * 2 + trackWidth(), height, shadePaint);
        canvas.drawRect(left, 2, right, height - 2, framePaint);
        // Handles sit outside the selection: the start handle left of it, the end handle right of
        // it.
        canvas.drawRect(left - handlePadding, 0, left, height, handlePaint);
        canvas.drawRect(right, 0, right + handlePadding, height, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || duration <= 0) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Distances are to each handle's centre, half a handle outside the selection.
                float toMin = Math.abs(x - (valueToX(selectedMin) - handlePadding / 2f));
                float toMax = Math.abs(x - (valueToX(selectedMax) + handlePadding / 2f));
                // Ties go to the start handle.
                int type = toMin <= toMax ? HANDLE_MIN : HANDLE_MAX;
                // A touch more than two handle widths from both handles is not taken.
                if (Math.min(toMin, toMax) > handlePadding * 2) {
                    return false;
                }
                // A listener that answers true keeps the range as it is.
                if (listener != null && listener.beginTouch(type)) {
                    return false;
                }
                dragging = type;
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging < 0) {
                    return false;
                }
                float value = xToValue(x);
                // Example: duration 30, minDuration 3, maxDuration 15, selectedMax 20; dragging
                // the start to 2 gives max(5, min(2, 17)) = 5, and to 19 gives 17.
                float maxSpan = Math.min(maxDuration, duration);
                if (dragging == HANDLE_MIN) {
                    selectedMin = Math.max(selectedMax - maxSpan, Math.min(value, selectedMax - minDuration));
                    // A final clamp to 0 for when selectedMax minus the span is negative.
                    selectedMin = Math.max(0f, selectedMin);
                } else {
                    selectedMax = Math.min(selectedMin + maxSpan, Math.max(value, selectedMin + minDuration));
                    // Likewise the end never passes duration, even when selectedMin plus the span
                    // would.
                    selectedMax = Math.min(duration, selectedMax);
                }
                invalidate();
                if (listener != null) {
                    listener.onRangeProgress(dragging == HANDLE_MIN ? selectedMin : selectedMax);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging < 0) {
                    return false;
                }
                // The dragged handle's value is taken before dragging is reset.
                float current = dragging == HANDLE_MIN ? selectedMin : selectedMax;
                dragging = -1;
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    listener.onRangeChange(selectedMin, selectedMax, current);
                }
                return true;
            default:
                return false;
        }
    }

    public interface OnRangeChangeListener {
        /**
         * @param type 0 for the start handle, 1 for the end handle
         * @return true to keep the range from being dragged
         */
        boolean beginTouch(int type);

        /**
         * Called on each move with the dragged handle's new value.
         */
        void onRangeProgress(float currentProgress);

        /**
         * currentProgress is the dragged handle's final value, or the start value when setRange
         * calls it.
         */
        void onRangeChange(float minValue, float maxValue, float currentProgress);
    }
}
