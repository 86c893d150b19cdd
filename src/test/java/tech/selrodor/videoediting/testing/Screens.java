package tech.selrodor.videoediting.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Small helpers for driving the app's screens in Robolectric tests. */
public final class Screens {
    private Screens() {
    }

    /** Idles the main looper until the condition holds (network answers arrive on it), at most 4 s. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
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
