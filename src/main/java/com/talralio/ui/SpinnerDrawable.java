/*
 * Wraps another drawable and rotates it in fixed angular steps around a pivot to show a spinner.
 * SpinnerState holds the shareable settings: the wrapped drawable, the pivot, the segment count
 * and the per-step delay. It also serves as the ConstantState used to clone the drawable, and
 * createState builds a default one. The spinner advances by rescheduling itself as a Runnable:
 * start, or becoming visible, schedules run. run turns the rotation by 360/segments, invalidates,
 * and schedules itself again after duration milliseconds, while stop or hiding unschedules it.
 * Drawing, bounds, alpha, padding and opacity go to the wrapped drawable, and its callbacks are
 * re-targeted to this drawable.
 */
package com.talralio.ui;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * A drawable which helps to show spinning and rotating icons.
 */
class SpinnerDrawable extends Drawable implements Drawable.Callback, Runnable, Animatable {

    static final class SpinnerState extends ConstantState {
        int changingConfigs;
        Drawable drawable;
        boolean relativePivotX;
        float pivotX;
        boolean relativePivotY;
        float pivotY;
        int segments;
        int duration;

        private boolean stateChecked;
        private boolean stateCached;

        /**
         * When copying, a new wrapped drawable comes from the original's constant state, so clones
         * don't share one drawable instance. The clone's callbacks are pointed at the new owner.
         * With a null original, the fields keep their defaults for createState to fill.
         */
        public SpinnerState(SpinnerState orig, SpinnerDrawable owner, Resources res) {
            if (orig != null) {
                if (res != null) {
                    drawable = orig.drawable.getConstantState().newDrawable(res);
                } else {
                    drawable = orig.drawable.getConstantState().newDrawable();
                }
                drawable.setCallback(owner);
                relativePivotX = orig.relativePivotX;
                pivotX = orig.pivotX;
                relativePivotY = orig.relativePivotY;
                pivotY = orig.pivotY;
                segments = orig.segments;
                duration = orig.duration;
                // The original's drawable has just produced a copy, so its constant state is known
                // to exist.
                stateChecked = true;
                stateCached = true;
            }
        }

        /**
         * The check on the wrapped drawable is done once and then cached.
         */
        public boolean hasConstantState() {
            if (stateChecked) {
                return stateCached;
            }
            stateCached = this.drawable.getConstantState() != null;
            stateChecked = true;
            return stateCached;
        }

        @Override
        public int getChangingConfigurations() {
            return changingConfigs;
        }

        @Override
        public Drawable newDrawable() {
            return new SpinnerDrawable(this, null);
        }

        @Override
        public Drawable newDrawable(Resources res) {
            return new SpinnerDrawable(this, res);
        }

    }

    private SpinnerState state;

    private float step;
    private float rotation;

    private boolean mutated;

    private boolean running;

    public SpinnerDrawable(SpinnerState state, Resources res) {
        super();
        this.state = new SpinnerState(state, this, res);
        initialize();
    }

    private void initialize() {
        // The default of 12 segments gives 30 degrees per step.
        step = 360f / state.segments;

        Drawable draw = state.drawable;
        if (draw != null) {
            // Filtering and anti-aliasing smooth the edges of the bitmap while it is rotated.
            draw.setFilterBitmap(true);
            if (draw instanceof BitmapDrawable) {
                BitmapDrawable bitmap = (BitmapDrawable) draw;
                bitmap.setAntiAlias(true);
            }
        }
    }

    private void scheduleNext() {
        // Removing any pending run first keeps at most one step queued.
        unscheduleSelf(this);
        scheduleSelf(this, SystemClock.uptimeMillis() + state.duration);
    }

    @Override
    public void draw(Canvas canvas) {
        // Saving the canvas and restoring it to the saved count confines the rotation to this
        // draw.
        int c = canvas.save();
        SpinnerState s = state;
        Drawable d = s.drawable;

        Rect bounds = d.getBounds();
        int w = bounds.right - bounds.left;
        int h = bounds.bottom - bounds.top;
        // A relative pivot is a fraction of the size. With bounds of 100×60 and the default 0.5,
        // the pivot is (50, 30) from the top-left corner.
        float px = s.relativePivotX ? s.pivotX * w : s.pivotX;
        float py = s.relativePivotY ? s.pivotY * h : s.pivotY;

        canvas.rotate(rotation, bounds.left + px, bounds.top + py);
        d.draw(canvas);

        canvas.restoreToCount(c);
    }

    @Override
    public int getChangingConfigurations() {
        return super.getChangingConfigurations() | state.changingConfigs
                | state.drawable.getChangingConfigurations();
    }

    @Override
    public ConstantState getConstantState() {
        if (state.hasConstantState()) {
            // The configuration mask is refreshed before the state is handed out for cloning.
            state.changingConfigs = super.getChangingConfigurations();
            return state;
        }
        return null;
    }

    @Override
    public int getIntrinsicHeight() {
        return state.drawable.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return state.drawable.getIntrinsicWidth();
    }

    @Override
    public int getOpacity() {
        return state.drawable.getOpacity();
    }

    @Override
    public boolean getPadding(Rect padding) {
        return state.drawable.getPadding(padding);
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // The wrapped drawable's invalidation is reported with this drawable as the source, so the
        // host redraws the spinner.
        final Callback callback = getCallback();
        if (callback != null) {
            callback.invalidateDrawable(this);
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public boolean isStateful() {
        return state.drawable.isStateful();
    }

    @Override
    public Drawable mutate() {
        // The wrapped drawable is mutated only once, and only when the base mutate returns this
        // instance.
        if (!mutated && super.mutate() == this) {
            state.drawable.mutate();
            mutated = true;
        }
        return this;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        state.drawable.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    public void run() {
        rotation += step;
        // With 30-degree steps the rotation runs 0, 30, …, 330 and then returns to 0, giving 12
        // distinct positions.
        if (rotation > 360f - step) {
            rotation = 0f;
        }
        invalidateSelf();
        scheduleNext();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        final Callback callback = getCallback();
        if (callback != null) {
            callback.scheduleDrawable(this, what, when);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        state.drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        state.drawable.setColorFilter(cf);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        state.drawable.setVisible(visible, restart);
        boolean changed = super.setVisible(visible, restart);
        // Becoming visible, or a restart, resets the rotation and schedules stepping. Hiding
        // cancels the pending step but leaves the running flag as it was.
        if (visible) {
            if (changed || restart) {
                rotation = 0f;
                scheduleNext();
            }
        } else {
            unscheduleSelf(this);
        }
        return changed;
    }

    @Override
    public void start() {
        // The guard keeps repeated start calls from resetting the pending step.
        if (!running) {
            running = true;
            scheduleNext();
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        final Callback callback = getCallback();
        if (callback != null) {
            callback.unscheduleDrawable(this, what);
        }
    }

    public static SpinnerState createState(Drawable drawable) {
        // A null original leaves every field at its default, and the lines below then set a
        // centred pivot, 12 segments and a 100 ms step.
        SpinnerState state = new SpinnerState(null, null, null);
        state.drawable = drawable;

        state.relativePivotX = true;
        state.pivotX = .5f;
        state.relativePivotY = true;
        state.pivotY = .5f;

        state.segments = 12;
        state.duration = 100;
        return state;
    }

}
