package tech.selrodor.videoediting.testing;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import tech.selrodor.videoediting.utils.AppPreferences;
import tech.selrodor.videoediting.utils.DialogUtils;

/** What a new app process or a user's finger gives a test. */
public final class FreshProcess {
    private FreshProcess() {
    }

    /**
     * Drops the process-wide loader of DialogUtils and instance of AppPreferences (statics that
     * outlive a test under Robolectric), as a new process starts without them.
     */
    public static void begin() {
        drop(DialogUtils.class, "loadingDialog");
        drop(AppPreferences.class, "instance");
    }

    private static void drop(Class<?> owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Drags a finger up across the view (down, moves, a pause, up), as a user scrolls a list. */
    public static void dragUp(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() - 5;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * (y / 10), 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, 0, 0));
    }
}
