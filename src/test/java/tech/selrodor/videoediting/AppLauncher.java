/*
 * Drives one launch session: start() walks from the launcher intent through at most eight
 * activities, and on each one polls the main looper, granting permission requests through
 * grantRequestedPermissions and tapping configured labels through findByText and tap, until the
 * activity starts an intent that names a component. show() reports what visibleTexts collects and
 * hands the window to draw() for a PNG. The field answered is the only state kept between polls
 * and screens, so a request that the shadow keeps reporting is granted and delivered once.
 */
package tech.selrodor.videoediting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import tech.selrodor.videoediting.testing.StandInBackend;

/**
 * Starts the app as a device would and shows each screen it opens: the stand-in backend on
 * loopback, then the manifest's application and launcher activity, each started activity intent
 * followed in turn. Each screen's visible texts are printed and it is drawn to target/screen-N.png.
 * The host grants the storage permission the app asks for; on a screen that waits for the user it
 * taps the buttons named in "launcher.taps" (default: Skip, Get started). Not part of the test run:
 * mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in backend: " + StandInBackend.start());
        Application app = RuntimeEnvironment.getApplication();
        // Copied into an ArrayList because labels are removed once tapped, and the list from
        // Arrays.asList is fixed-size; "A, B" yields "A" and " B", which are trimmed where they
        // are used.
        List<String> taps = new ArrayList<>(Arrays.asList(
                System.getProperty("launcher.taps", "Skip,Get started").split(",")));
        // With no launcher activity this is null and the loop shows nothing.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screen = 1; next != null && screen <= 8; screen++) {
            // The activity class is loaded from the intent's component and built with that intent,
            // so extras set by the previous screen reach it.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            ShadowActivity shadow = shadowOf(activity);
            System.out.println("== screen " + screen + ": " + activity.getClass().getSimpleName());
            // Cleared so the inner loop polls this screen for the intent it starts.
            next = null;
            // Up to 100 steps of 20 ms real sleep and 100 ms of looper clock, about 10 s of app
            // time per screen.
            for (int step = 0; step < 100 && next == null; step++) {
                grantRequestedPermissions(activity, shadow);
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadow.getNextStartedActivity();
                // An intent without a component is an implicit request such as a system action; it
                // is printed but not followed.
                if (next != null && next.getComponent() == null) {
                    System.out.println("   asks for: " + next.getAction());
                    next = null;
                }
                // Only on steps 19, 39, 59 and so on, and only if the first pending label is
                // shown; the screen is drawn first under a name like "1-19", then the label is
                // removed so the next one is tried next time.
                if (next == null && step % 20 == 19 && !taps.isEmpty()
                        && findByText(activity.getWindow().getDecorView(), taps.get(0).trim()) != null) {
                    show(activity, screen + "-" + step);
                    tap(activity, taps.remove(0));
                }
            }
            // Drawn once more when polling ends, whether or not a next screen was found.
            show(activity, String.valueOf(screen));
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("   shows: " + visibleTexts(activity.getWindow().getDecorView(), new ArrayList<>()));
        // For name "1-19" this gives target/screen-1-19-<activity class>.png.
        File png = new File("target/screen-" + name + "-" + activity.getClass().getSimpleName() + ".png");
        draw(activity, png);
        System.out.println("   drawn: " + png);
    }

    /** The host answers a permission request with a grant, as a user tapping Allow would. */
    private ShadowActivity.PermissionsRequest answered;

    /**
     * getLastRequestedPermission keeps returning the same request on every poll, so the identity
     * check against answered grants it once; the shadow grant makes later permission checks
     * succeed, and the callback gets one GRANTED result per requested permission.
     */
    private void grantRequestedPermissions(Activity activity, ShadowActivity shadow) {
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            shadow.grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            System.out.println("   granted: " + Arrays.toString(request.requestedPermissions));
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
    }

    /**
     * start() calls this only after findByText has found the same trimmed label.
     */
    private static void tap(Activity activity, String text) {
        System.out.println("   tap: " + text.trim());
        findByText(activity.getWindow().getDecorView(), text.trim()).performClick();
    }

    /**
     * Depth-first and case-insensitive; buttons are TextViews, so their labels match too, and the
     * first shown match wins.
     */
    private static View findByText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equalsIgnoreCase(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A hidden view or one with no on-screen rectangle cuts off its whole subtree; non-empty texts
     * are added in pre-order to the given list, which is also returned.
     */
    private static List<String> visibleTexts(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }

    private static void draw(Activity activity, File png) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // At least 1x1 because createBitmap rejects a zero width or height, as a window that has
        // not been laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
