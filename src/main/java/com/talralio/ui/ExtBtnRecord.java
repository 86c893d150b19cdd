/*
 * Draws a red disc, plus a translucent ring while pressed, sized from a square that leaves room
 * for the ring at full growth. A touch down schedules the press start after a short delay; lifting
 * or cancelling removes the pending start, begin and step messages and resets the scales before
 * posting the reset runnable. onPressStart queues one handler message per ring step and posts the
 * begin runnable to fall due together with the last step.
 */
package com.talralio.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Press-and-hold record button. A press grows a ring around the button step by step; once it is
 * fully grown the action begins (the listener hears onBegin) and the inner disc breathes until the
 * button is let go.
 */
public class ExtBtnRecord extends View {
    /**
     * A press shorter than PRESS_DELAY ms never starts the ring, because ACTION_UP removes the
     * pending start.
     */
    private static final long PRESS_DELAY = 100;
    /**
     * With 15 steps 16 ms apart the ring grows over 240 ms.
     */
    private static final long STEP_DELAY = 16;
    private static final int STEPS = 15;

    final AnimationHandler animationHandler = new AnimationHandler(this);
    final RectF baseRect = new RectF();
    /**
     * The ring's full radius over the base radius; onSizeChanged shrinks the base so the ring at
     * this scale still fits.
     */
    final float maxRadialScale = 1.3f;
    float radialScale = 1f;
    float breathScale = 1f;
    boolean breathIncreasing;
    boolean radialDone;
    boolean pressed;
    boolean begun;
    OnRecordListener listener;

    private final Runnable pressStartRunnable = new PressStartRunnable(this);
    private final Runnable beginRunnable = new BeginRunnable(this);
    private final Runnable resetPressRunnable = new ResetPressRunnable(this);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ExtBtnRecord(Context context) {
        this(context, null);
    }

    public ExtBtnRecord(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setColor(Color.argb(0x88, 0xFF, 0xFF, 0xFF));
        discPaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
    }

    public void setOnRecordListener(OnRecordListener listener) {
        this.listener = listener;
    }

    /**
     * Redraws the given area, in the parent's coordinates.
     */
    void updateArea(int left, int top, int right, int bottom) {
        invalidate(left - getLeft(), top - getTop(), right - getLeft(), bottom - getTop());
    }

    /**
     * Grows the ring to its full size, then begins.
     */
    void onPressStart() {
        for (int step = 1; step <= STEPS; step++) {
            // Scales rise evenly to the maximum: step 1 gives 1.02, step 15 gives 1.3.
            float scale = 1f + (maxRadialScale - 1f) * step / STEPS;
            animationHandler.sendMessageDelayed(animationHandler.obtainMessage(565, scale), step * STEP_DELAY);
        }
        // Begin falls due at 240 ms, the same delay as the last step's message.
        postDelayed(beginRunnable, STEPS * STEP_DELAY);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a 130 by 100 view gives a side of 100 / 1.3, about 76.9, centred, so the fully
        // grown ring just reaches the smaller side.
        float side = Math.min(w, h) / maxRadialScale;
        baseRect.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = baseRect.width() / 2;
        if (pressed) {
            canvas.drawCircle(baseRect.centerX(), baseRect.centerY(), radius * radialScale, ringPaint);
        }
        // The disc is 80% of the base radius and breathes only once the ring is done.
        float disc = radius * 0.8f * (radialDone ? breathScale : 1f);
        canvas.drawCircle(baseRect.centerX(), baseRect.centerY(), disc, discPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down is needed to receive the later move and up events.
                postDelayed(pressStartRunnable, PRESS_DELAY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopAnimations();
                // The reset runs on a later pass, after stopAnimations has cleared every pending
                // step.
                post(resetPressRunnable);
                return true;
            default:
                return true;
        }
    }

    private void stopAnimations() {
        removeCallbacks(pressStartRunnable);
        removeCallbacks(beginRunnable);
        // Both message codes are removed so no queued step changes the scales reset below.
        animationHandler.removeMessages(564);
        animationHandler.removeMessages(565);
        radialScale = 1f;
        breathScale = 1f;
        breathIncreasing = false;
        radialDone = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears pending callbacks and messages so none runs against a detached view.
        stopAnimations();
        super.onDetachedFromWindow();
    }

    public interface OnRecordListener {
        void onBegin();
    }
}
