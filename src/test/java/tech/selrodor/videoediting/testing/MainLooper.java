package tech.selrodor.videoediting.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Lets the app run on the main looper (50 ms of clock a step, while the stand-in backend answers
 * on its own threads) until a condition holds, or an activity starts another one.
 */
public final class MainLooper {
    private MainLooper() {
    }

    public static void runUntil(BooleanSupplier condition) {
        boolean met = false;
        for (int i = 0; i < 400 && !(met = condition.getAsBoolean()); i++) {
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("the app did not get there", met);
    }

    /** The next activity the given one starts (permission requests are skipped). */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        runUntil(() -> {
            Intent i = shadowOf(activity).getNextStartedActivity();
            while (i != null && i.getComponent() == null) {
                i = shadowOf(activity).getNextStartedActivity();
            }
            next[0] = i;
            return i != null;
        });
        return next[0];
    }
}
