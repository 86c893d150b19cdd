package tech.selrodor.videoediting.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tech.selrodor.videoediting.R;

import tech.selrodor.videoediting.ui.auth.LoginActivity;

/** Small helpers for driving the app's screens in Robolectric tests. */
public final class Screens {
    private Screens() {
    }

    /** Idles the main looper until the condition holds (network answers arrive on it), at most 6 s. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Clicks and idles the main looper: ButterKnife's click listeners ignore further clicks until a
     * runnable they post has run.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Opens the login screen with storage already granted (it asks for storage on start). */
    public static LoginActivity openLogin() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Types the user name and password into the login screen and taps its login button. */
    public static void logIn(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.etUsername)).setText(user);
        ((EditText) login.findViewById(R.id.etPwd)).setText(password);
        click(login.findViewById(R.id.btn_login));
    }

    /** The latest shown app dialog (DialogUtils' layout: textDescription), past loaders and prompts. */
    public static Dialog latestAppDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(R.id.textDescription) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The EditTexts under root, in layout order. */
    public static List<EditText> editTexts(View root) {
        List<EditText> found = new ArrayList<>();
        collect(root, EditText.class, found);
        return found;
    }

    /** Whether a TextView under root shows exactly this text (e.g. a snackbar's message). */
    public static boolean shows(View root, String text) {
        List<TextView> views = new ArrayList<>();
        collect(root, TextView.class, views);
        for (TextView v : views) {
            if (text.contentEquals(v.getText())) {
                return true;
            }
        }
        return false;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }
}
