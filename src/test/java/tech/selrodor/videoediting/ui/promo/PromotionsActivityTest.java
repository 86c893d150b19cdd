/*
 * Drives PromotionsActivity, which loads a web page from the StandInBackend server in the
 * fragment's WebView. Each JavaScript bridge the page registers is called through the WebView
 * shadow, and each resulting activity start or permission request is checked. The camera bridge is
 * called on a separate thread, as a WebView would call it. An SdkEntry shadow, enabled for only
 * one test, switches the SDK's initialized state through a static flag. The share menu item is
 * also checked to build a chooser carrying the contest link.
 */
package tech.selrodor.videoediting.ui.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.rd.veuisdk.RecordActivity;
import com.rd.veuisdk.SdkEntry;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.testing.Screens;
import tech.selrodor.videoediting.testing.StandInBackend;
import tech.selrodor.videoediting.ui.HomeActivity;
import tech.selrodor.videoediting.ui.auth.LoginActivity;
import tech.selrodor.videoediting.ui.hashtag.HashTagGridActivity;
import tech.selrodor.videoediting.ui.profile.ProfileActivity;

/** Jobs #49 and #50: the promotion page, its JS bridges (called on their own thread), and sharing the contest link. */
@RunWith(RobolectricTestRunner.class)
public class PromotionsActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInBackend.start();
    }

    private PromotionsActivity activity;
    private WebView page;

    private void open() {
        // start() returns the server's base URL, and the page path is appended to it.
        String url = StandInBackend.start() + "web/app/guidelines";
        activity = Robolectric.buildActivity(PromotionsActivity.class, new Intent().putExtra("web_url", url)).setup().get();
        // The WebView is read from the fragment's field, so its shadow can report the loaded URL
        // and the registered bridges.
        page = ((PromotionAdFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).mWebView;
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
    }

    private String next() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void pageBridgesOpenHashtagProfileAndVideo() throws Exception {
        open();
        ((HashtagJsBridge) shadowOf(page).getJavascriptInterface("hashtag")).performClick("#dance", "");
        Intent hashtag = shadowOf(activity).getNextStartedActivity();
        assertEquals(HashTagGridActivity.class.getName(), hashtag.getComponent().getClassName());
        assertEquals("dance", hashtag.getStringExtra("hashtag"));

        ((ProfileJsBridge) shadowOf(page).getJavascriptInterface("profile")).performClick("2");
        assertEquals(ProfileActivity.class.getName(), next());
        // A guest asking for their own profile (-1) meets the login gate.
        ((ProfileJsBridge) shadowOf(page).getJavascriptInterface("profile")).performClick("-1");
        assertEquals(LoginActivity.class.getName(), next());

        ((VideoJsBridge) shadowOf(page).getJavascriptInterface("video")).performClick("1");
        // The video bridge starts Home only after a network answer, so the test waits until an
        // activity start is queued.
        Screens.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), next());

        onBridgeThread(() -> ((CameraJsBridge) shadowOf(page).getJavascriptInterface("camera")).performClick("#dance"));
        // Without the camera permissions, the camera bridge asks for them with request code 2
        // instead of opening the recorder.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    /** As the WebView calls a bridge: on its own thread. */
    private static void onBridgeThread(Runnable call) throws InterruptedException {
        // The bridge runs on a new thread and join waits for it to end. Idling the main looper
        // afterwards runs the work the bridge posted there, such as dialogs and activity starts.
        Thread bridge = new Thread(call);
        bridge.start();
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Behind the SDK's licence gate, for the one test that says so. */
    @Implements(SdkEntry.class)
    public static class SdkEntryBehindGate {
        /**
         * The flag is static, so it carries over between calls and between tests. The test that
         * uses this shadow sets it before each call.
         */
        static boolean licensed;

        @Implementation
        protected static boolean isInitialized() {
            return licensed;
        }
    }

    @Test
    @Config(shadows = SdkEntryBehindGate.class)
    public void pageCameraWithStorageShowsTheRefusalAndBehindTheGateOpensTheRecorder() throws Exception {
        open();
        // Only storage is granted here, so the bridge passes the permission step and reaches the
        // SDK check.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CameraJsBridge camera = (CameraJsBridge) shadowOf(page).getJavascriptInterface("camera");
        SdkEntryBehindGate.licensed = false;
        onBridgeThread(() -> camera.performClick("#dance"));
        TextView description = Screens.latestAppDialog().findViewById(R.id.textDescription);
        // When isInitialized is false, the screen shows the something_not_right dialog instead of
        // opening the recorder.
        assertEquals(activity.getString(R.string.something_not_right), description.getText().toString());

        SdkEntryBehindGate.licensed = true;
        onBridgeThread(() -> camera.performClick("#dance"));
        assertEquals(RecordActivity.class.getName(), next());
    }

    @Test
    public void menuShareOpensTheChooserWithTheContestLink() {
        open();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share));
        Screens.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The link must start with the server's base URL followed by "s/". The link itself is the
        // failure message, so a mismatch shows it.
        assertTrue(link, link.startsWith(StandInBackend.start() + "s/"));
    }
}
