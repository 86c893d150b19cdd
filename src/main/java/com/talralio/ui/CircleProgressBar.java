/*
 * Draws a circular progress indicator in one of two modes chosen by the indeterminate flag, which
 * also decides whether currentDrawable is the progress or the indeterminate drawable. In
 * determinate mode setProgress turns progress into sweepAngle, and onDraw paints a dimmed copy of
 * the drawable, then a full-color copy on an offscreen bitmap from which a pie wedge of sweepAngle
 * degrees is erased before that bitmap goes on top. In indeterminate mode an Animatable drawable
 * is started after a draw, while any other drawable has its level driven by an endless
 * AlphaAnimation used as a clock. Attach, detach and visibility changes start or stop that
 * animation, and onSizeChanged gives both drawables the padded content area as bounds.
 */
package com.talralio.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.talralio.R;

public class CircleProgressBar extends View {

    private static int defaultMax = 100;

    private int max = defaultMax;
    private int progress;
    private boolean indeterminate;

    /**
     * Degrees still to erase, (max - progress) * 360 / max; starting at -1 makes the first
     * setProgress always differ and invalidate.
     */
    private int sweepAngle = -1;

    private Drawable progressDrawable;
    private Drawable indeterminateDrawable;
    private Drawable currentDrawable;

    /**
     * The transformation of the animation currently running (if any).
     */
    private Transformation transformation;
    /**
     * Whether the animatable indeterminate drawable should be started on the next draw.
     */
    private boolean animationPending;
    private Interpolator interpolator;
    /**
     * Uptime of the last self-scheduled redraw in indeterminate mode, so at most one delayed
     * invalidate is posted per 200 ms.
     */
    private long lastInvalidateTime;
    /**
     * True while readAttributes runs; postInvalidate is suppressed meanwhile.
     */
    private boolean initializing;
    /**
     * Matches the offscreen bitmap's size; the erased wedge is cut from the ellipse inscribed in
     * it.
     */
    private RectF arcBounds;
    private Paint clearPaint;
    private Bitmap progressBitmap;
    private Canvas progressCanvas;
    /**
     * Set around setLevel in onDraw so invalidateDrawable ignores the invalidation a level change
     * may raise from inside a draw.
     */
    private boolean updatingLevel;

    private AlphaAnimation alphaAnimation;

    /**
     * LightingColorFilter multiplies each channel by the matching byte of the first color and adds
     * the second, so 0x44 of 0xFF leaves about a quarter of each channel; this dims the full
     * drawable drawn beneath the progress overlay.
     */
    final static ColorFilter tintFilter = new LightingColorFilter(0xFF444444, 0x010101);

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /* Read attributes from layout XML */
    private void readAttributes(final Context context, final AttributeSet attrs) {
        // Without attributes no drawable, clear paint or mode is set up, and onDraw draws nothing
        // because currentDrawable stays null.
        if (attrs == null) {
            return;
        }

        initializing = true;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExtCircleProgressBar);
        progressDrawable = a.getDrawable(R.styleable.ExtCircleProgressBar_extprogressDrawable);

        if (progressDrawable != null) {
            setProgressDrawable(progressDrawable);
        }

        indeterminateDrawable = a.getDrawable(R.styleable.ExtCircleProgressBar_extindetermiateDrawable);

        if (indeterminateDrawable != null) {
            // A plain bitmap drawable is wrapped in a SpinnerDrawable built from a state derived
            // from it before being installed.
            if(indeterminateDrawable instanceof BitmapDrawable) {
                indeterminateDrawable = new SpinnerDrawable(
                        SpinnerDrawable.createState(indeterminateDrawable),
                        getResources());
            }

            setIndeterminateDrawable(indeterminateDrawable);
        }

        clearPaint = new Paint();
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setAntiAlias(true);
        clearPaint.setColor(Color.TRANSPARENT);
        // CLEAR mode makes anything drawn with this paint erase pixels to transparent instead of
        // painting over them; onDraw uses it to cut the wedge.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // Runs last so both drawables and the clear paint exist; since indeterminate starts false,
        // passing false changes nothing and the progress drawable installed above stays current.
        setIndeterminate(a.getBoolean(R.styleable.ExtCircleProgressBar_extindetermiate, false));

        initializing = false;
        a.recycle();
    }

    /**
     * Stop the animation
     */
    void resetAnimation() {
        // Dropping the animation also stops onDraw from driving the level or posting further
        // delayed redraws.
        alphaAnimation = null;
        transformation = null;

        if (indeterminateDrawable instanceof Animatable) {
            ((Animatable) indeterminateDrawable).stop();
            animationPending = false;
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        int[] state = getDrawableState();
        if (progressDrawable != null && progressDrawable.isStateful()) {
            progressDrawable.setState(state);
        }

        if (indeterminateDrawable != null && indeterminateDrawable.isStateful()) {
            indeterminateDrawable.setState(state);
        }
    }

    public int getMax() {
        return max;
    }

    public int getProgress()
    {
        return progress;
    }

    @Override
    public void invalidateDrawable(Drawable dr) {
        // Drawables are drawn translated by the padding, so their bounds are shifted by padding
        // and scroll to get the dirty area in view coordinates.
        if (!updatingLevel)
        {
            if (verifyDrawable(dr))
            {
                final Rect dirty = dr.getBounds();
                final int scrollX = getScrollX() + getPaddingLeft();
                final int scrollY = getScrollY() + getPaddingTop();

                invalidate(dirty.left + scrollX, dirty.top + scrollY, dirty.right + scrollX, dirty.bottom + scrollY);
            }
            else {
                super.invalidateDrawable(dr);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The indeterminate animation runs only while attached; onDetachedFromWindow stops it
        // again.
        if (indeterminate) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (indeterminate) {
            resetAnimation();
        }
    }


    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Drawable d = currentDrawable;

        if (d != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            // Determinate: the dimmed drawable is the background and the offscreen copy with the
            // remaining wedge erased shows the finished part in full color. Example: max 100 and
            // progress 25 give sweepAngle 270, so the arc from 0 to 270 degrees is erased and only
            // the quarter from 12 o'clock clockwise to 3 o'clock stays bright.
            if (!indeterminate) {
                d.setColorFilter(tintFilter);
                d.draw(canvas);
                // The filter is removed so the offscreen copy below is drawn in full color.
                d.clearColorFilter();

                // The offscreen bitmap follows the drawable's bounds, so the overlay lines up with
                // the tinted copy drawn above.
                Rect bounds = d.getBounds();
                // Bounds are empty before layout, so each side is kept at least 1 px for
                // createBitmap.
                int bitmapWidth = Math.max(1, bounds.width());
                int bitmapHeight = Math.max(1, bounds.height());
                if (progressBitmap == null || progressBitmap.getWidth() != bitmapWidth
                        || progressBitmap.getHeight() != bitmapHeight) {
                    createProgressBitmap(bitmapWidth, bitmapHeight);
                }

                if (progressBitmap != null) {
                    // The reused bitmap still holds the previous frame and has to be cleared
                    // before redrawing.
                    progressBitmap.eraseColor(Color.TRANSPARENT);
                }

                if (d != null) {
                    d.draw(progressCanvas);
                }

                // With useCenter true a filled pie slice ending at 12 o'clock (270 degrees) is
                // erased; sweepAngle 0 erases nothing and 360 erases the whole ring.
                progressCanvas.drawArc(arcBounds, 270 - sweepAngle, sweepAngle, true, clearPaint);
                canvas.drawBitmap(progressBitmap, 0, 0, null);

            } else {
                // Indeterminate: the animation's alpha, linear from 0 to 1 over 4000 ms, is mapped
                // onto the drawable level range 0 to 10000; 1000 ms into a cycle gives alpha 0.25
                // and level 2500.
                long time = getDrawingTime();

                if (alphaAnimation != null) {
                    alphaAnimation.getTransformation(time, transformation);
                    float alpha = transformation.getAlpha();
                    try {
                        updatingLevel = true;
                        d.setLevel((int) (alpha * 10000.0f));
                    } finally {
                        updatingLevel = false;
                    }

                    // Level changes do not invalidate while updatingLevel is set, so this delayed
                    // invalidate is what keeps frames coming, posted at most once per 200 ms.
                    if (SystemClock.uptimeMillis() - lastInvalidateTime >= 200) {
                        lastInvalidateTime = SystemClock.uptimeMillis();
                        postInvalidateDelayed(200);
                    }
                }

                d.draw(canvas);
            }
            canvas.restore();

            // An Animatable drawable is started only after it has been drawn once, as requested by
            // startAnimation.
            if (animationPending && d instanceof Animatable) {
                ((Animatable) d).start();
                animationPending = false;
            }

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Desired size is the drawable's intrinsic size, at least 50 px per side, plus padding,
        // then reconciled with the parent's constraints by resolveSize; with no drawable the
        // default measuring applies.
        Drawable d = currentDrawable;
        if (d != null) {
            int dw = 0;
            int dh = 0;

            if (d != null) {
                dw = Math.max(50, d.getIntrinsicWidth());
                dh = Math.max(50, d.getIntrinsicHeight());
            }

            dw += getPaddingLeft() + getPaddingRight();
            dh += getPaddingTop() + getPaddingBottom();

            setMeasuredDimension(resolveSize(dw, widthMeasureSpec), resolveSize(dh, heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Both drawables get the content area with origin 0,0, since onDraw translates the canvas
        // by the padding before drawing.
        int right = w - getPaddingRight() - getPaddingLeft();
        int bottom = h - getPaddingBottom() - getPaddingTop();

        if (indeterminateDrawable != null) {
            indeterminateDrawable.setBounds(0, 0, right, bottom);
        }

        if (progressDrawable != null) {
            progressDrawable.setBounds(0, 0, right, bottom);
        }
    }

    @Override
    public void postInvalidate() {
        // Skipped during readAttributes, where the setters would otherwise post redraws in the
        // middle of setup.
        if (!initializing) {
            super.postInvalidate();
        }
    }

    void startAnimation() {
        // Nothing starts while hidden; setVisibility calls this again when the view is shown.
        if (getVisibility() != View.VISIBLE) {
            return;
        }

        if (indeterminateDrawable instanceof Animatable) {
            // Animatable drawables are started by onDraw after the next draw.
            animationPending = true;
            invalidate();
        } else {
            if (interpolator == null) {
                interpolator = new LinearInterpolator();
            }

            // Any previous transformation and animation are discarded so the cycle restarts at
            // alpha 0.
            if (transformation != null) {
                transformation.clear();
            }

            if (alphaAnimation != null) {
                alphaAnimation.reset();
                alphaAnimation = null;
            }

            transformation = new Transformation();
            alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setRepeatMode(Animation.RESTART);
            alphaAnimation.setRepeatCount(Animation.INFINITE);
            alphaAnimation.setDuration(4000);
            alphaAnimation.setInterpolator(interpolator);
            // START_ON_FIRST_FRAME makes the cycle begin at the first getTransformation call in
            // onDraw rather than now.
            alphaAnimation.setStartTime(Animation.START_ON_FIRST_FRAME);
            postInvalidate();
        }
    }

    public synchronized void setIndeterminate(boolean indeterminate) {
        if (indeterminate != this.indeterminate) {
            this.indeterminate = indeterminate;

            if (indeterminate) {
                currentDrawable = indeterminateDrawable;
                startAnimation();
            } else {
                currentDrawable = progressDrawable;

                // Switching to determinate mode dereferences progressDrawable, so one must be set;
                // the bitmap starts at its intrinsic size and onDraw resizes it to the bounds when
                // they differ.
                createProgressBitmap(currentDrawable.getIntrinsicWidth(), currentDrawable.getIntrinsicHeight());

                resetAnimation();
            }
        }
    }

    /**
     * Define the drawable used to draw the spinning circle
     *
     * @param d
     *            the indeterminate progress drawable
     */
    public void setIndeterminateDrawable(Drawable d) {
        if (d != null) {
            // The callback routes the drawable's own invalidations to invalidateDrawable, which
            // recognizes it through verifyDrawable.
            d.setCallback(this);
        }
        this.indeterminateDrawable = d;

        if (indeterminate) {
            currentDrawable = d;
            postInvalidate();
        }
    }

    public synchronized void setMax(int max) {
        // Non-positive values are ignored, which keeps the division in setProgress defined; on a
        // change progress is re-clamped and the angle recomputed.
        if (max > 0) {
            if (this.max != max) {
                this.max = max;
                setProgress(progress);
            }
        }
    }

    public synchronized void setProgress(int progress) {
        // Progress is clamped to 0..max and turned into the degrees still to erase, with integer
        // division truncating: max 3 and progress 1 give 2 * 360 / 3 = 240. Only a changed angle
        // triggers a redraw.
        this.progress = progress;

        if (this.progress > max)
        {
            this.progress = max;
        }
        else if (this.progress < 0)
        {
            this.progress = 0;
        }

        int newAngle = (max - this.progress) * 360 / max;

        if (newAngle != sweepAngle) {
            sweepAngle = newAngle;
            invalidate();
        }
    }

    /**
     * Define the drawable used to draw the progress bar
     *
     * @param d
     *            the progress drawable
     */
    public void setProgressDrawable(Drawable d) {
        if (d != null) {
            d.setCallback(this);
            // onMeasure depends on the drawable's intrinsic size, so a new drawable needs a new
            // layout.
            requestLayout();
        }
        this.progressDrawable = d;

        if (!indeterminate) {
            currentDrawable = d;
            postInvalidate();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);

            if (indeterminate) {
                // Hiding stops the indeterminate animation and showing restarts it; determinate
                // mode is unaffected.
                if (visibility == GONE || visibility == INVISIBLE) {
                    resetAnimation();
                } else {
                    startAnimation();
                }
            }
        }
    }

    /**
     * Recycles the previous bitmap, so no earlier reference to it may be drawn afterwards;
     * ARGB_8888 keeps the alpha channel that the CLEAR wedge relies on.
     */
    private void createProgressBitmap(int width, int height) {
        if (progressBitmap != null) {
            progressBitmap.recycle();
        }
        progressBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        progressCanvas = new Canvas(progressBitmap);
        arcBounds = new RectF(0, 0, width, height);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Recognizing both drawables lets their invalidations take invalidateDrawable's
        // padding-aware path.
        return who == progressDrawable || who == indeterminateDrawable || super.verifyDrawable(who);
    }

}
