/*
 * Keeps ViewPager's own paging logic and makes it vertical from both sides. The constructor
 * installs a transformer that draws each page's horizontal offset as a vertical one. The touch
 * overrides give ViewPager events with their axes swapped, so a vertical drag pages. Saved state
 * adds the current page, so a recreated view returns to it with no animation.
 */
package tech.selrodor.videoediting.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.customview.view.AbsSavedState;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that pages up and down: each page is drawn turned from horizontal to vertical, and
 * touches are turned the same way before ViewPager sees them.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(@NonNull Context context) {
        this(context, null);
    }

    public VerticalViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void scrollToItem(int item, boolean smoothScroll) {
        setCurrentItem(item, smoothScroll);
    }

    /**
     * Swaps x and y, scaled to the view's size.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // On a 1080x1920 view, a touch at (540, 480) becomes (480/1920*1080, 540/1080*1920) =
        // (270, 960), so a downward drag reads to ViewPager as a sideways one; the event is
        // changed in place.
        ev.setLocation((ev.getY() / height) * width, (ev.getX() / width) * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // A second swap restores the original coordinates (swapping twice is the identity), so
        // whoever gets this event next sees it untouched.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.position = getCurrentItem();
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // false jumps straight to the saved page without a scroll animation; state of any other
        // type skipped the lines above.
        setCurrentItem(savedState.position, false);
    }

    private static final class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(@NonNull View page, float position) {
            // Pages more than one page away from the centre are made invisible.
            if (position < -1 || position > 1) {
                page.setAlpha(0);
            } else {
                page.setAlpha(1);
                // Cancels the horizontal slide and moves the page vertically instead.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        }
    }

    /**
     * The page shown, kept across recreation.
     */
    public static class SavedState extends AbsSavedState {
        /**
         * Android reads the state back through this field, and Parcelable requires it to have this
         * name.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
        int position;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel source, ClassLoader loader) {
            super(source, loader);
            // The position follows the superclass's data in the parcel, in the same order that
            // writeToParcel uses to write it.
            position = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(position);
        }
    }
}
