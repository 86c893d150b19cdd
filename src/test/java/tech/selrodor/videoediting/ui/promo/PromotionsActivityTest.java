package tech.selrodor.videoediting.ui.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.testing.Screens;
import tech.selrodor.videoediting.testing.StandInBackend;
import tech.selrodor.videoediting.ui.HomeActivity;
import tech.selrodor.videoediting.ui.auth.LoginActivity;
import tech.selrodor.videoediting.ui.hashtag.HashTagGridActivity;
import tech.selrodor.videoediting.ui.profile.ProfileActivity;

/** Jobs #49 and #50: the promotion page, its JS bridges, and sharing the contest link. */
@RunWith(RobolectricTestRunner.class)
public class PromotionsActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInBackend.start();
    }

    private PromotionsActivity activity;
    private WebView page;

    private void open() {
        String url = StandInBackend.start() + "web/app/guidelines";
        activity = Robolectric.buildActivity(PromotionsActivity.class, new Intent().putExtra("web_url", url)).setup().get();
        page = ((PromotionAdFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).mWebView;
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
    }

    private String next() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void pageBridgesOpenHashtagProfileAndVideo() {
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
        Screens.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), next());

        ((CameraJsBridge) shadowOf(page).getJavascriptInterface("camera")).performClick("#dance");
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void menuShareOpensTheChooserWithTheContestLink() {
        open();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share));
        Screens.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.startsWith(StandInBackend.start() + "s/"));
    }
}
