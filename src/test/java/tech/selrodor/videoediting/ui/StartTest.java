package tech.selrodor.videoediting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.selrodor.videoediting.testing.MainLooper.nextStarted;
import static tech.selrodor.videoediting.testing.MainLooper.runUntil;

import android.Manifest;
import android.app.Application;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.robolectric.android.controller.ActivityController;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.network.api.ApiClient;
import app.network.api.ResponseCallback;
import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.network.request.ShareContestUrlRequest;
import tech.selrodor.videoediting.network.request.ShareLinkRequest;
import tech.selrodor.videoediting.network.response.ShareLinkResponse;
import tech.selrodor.videoediting.testing.ApiAnswer;
import tech.selrodor.videoediting.testing.StandInBackend;
import tech.selrodor.videoediting.utils.AppPreferences;
import tech.selrodor.videoediting.ui.auth.LoginActivity;
import tech.selrodor.videoediting.ui.model.ListItemVideo;
import tech.selrodor.videoediting.ui.onBoarding.OnBoardingActivity;
import tech.selrodor.videoediting.ui.promo.PromotionsActivity;

/** Launch from the manifest's launcher, onboarding, and a shared link opened at launch. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Reset in setUp to Robolectric's application for the current test, whose package manager,
     * permissions and services the tests adjust.
     */
    private Application app;
    /**
     * JUnit makes a new instance for each test, so this list holds only the current test's
     * controllers.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        StandInBackend.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Pause, stop and destroy run in lifecycle order, so activities left resumed by a test are
        // closed before the next one starts.
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start and resume. The controller is recorded
        // so tearDown can close it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private SplashActivity launch(Uri link) {
        // The launcher intent for this package makes the start go through the same entry the
        // manifest declares. A null link leaves the intent without data, which is a plain launch.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        intent.setData(link);
        return start(SplashActivity.class, intent);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs what the click posted, such as page changes or started
        // activities, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstRunAsksForStorageThenOnboardingToHome() {
        // AppPreferences.getInstance keeps the first test's context: put the first-run state there.
        AppPreferences store = AppPreferences.getInstance(app);
        // Marks the device id as not yet generated, which is the first-run state the splash
        // checks.
        store.setDeviceIdGenerated(false);
        SplashActivity splash = launch(null);
        // On first run the splash's first permission request is for storage.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant is made on the shadow first, so a later permission check sees it. The result
        // is then delivered by hand with request code 100, as the system would deliver it.
        splash.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent next = nextStarted(splash);
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
        // Device-id generation finishes after the intent is started, so the test polls until an id
        // is stored.
        runUntil(() -> store.getInternalDeviceId() != null);
        assertTrue(store.isDeviceIdGenerated());

        OnBoardingActivity onBoarding = start(OnBoardingActivity.class, next);
        ViewPager pager = onBoarding.findViewById(R.id.pager_introduction);
        // The pager has six pages. Get-started on page 0 moves to page 1, skip jumps to the last
        // index, 5, and there the same button reads "Get started" and leads to Home.
        assertEquals(6, pager.getAdapter().getCount());
        click(onBoarding, R.id.btn_get_started);
        assertEquals(1, pager.getCurrentItem());
        click(onBoarding, R.id.btn_skip);
        assertEquals(5, pager.getCurrentItem());
        TextView getStarted = onBoarding.findViewById(R.id.btn_get_started);
        assertEquals("Get started", getStarted.getText().toString());
        click(onBoarding, R.id.btn_get_started);
        assertEquals(HomeActivity.class.getName(), nextStarted(onBoarding).getComponent().getClassName());

        // The flag is stored: the next start goes to Home.
        assertEquals(HomeActivity.class.getName(), nextStarted(launch(null)).getComponent().getClassName());
    }

    @Test
    public void storageDeniedOnceIsAskedForAgain() {
        // With a rationale to show, a denial should lead the splash to ask again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        SplashActivity splash = launch(null);
        Object firstRequest = shadowOf(splash).getLastRequestedPermission();
        splash.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // Identity, not equality, is compared: a different object shows that a second request was
        // made after the denial.
        assertNotSame(firstRequest, shadowOf(splash).getLastRequestedPermission());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void loginOnTheLastOnboardingPageOpensHomeThenLogin() {
        // A null intent opens onboarding directly. The first skip reaches the last page, and the
        // second skip, pressed there, starts Home and then login.
        OnBoardingActivity onBoarding = start(OnBoardingActivity.class, null);
        click(onBoarding, R.id.btn_skip);
        click(onBoarding, R.id.btn_skip);
        // Robolectric hands back the started activities last first: Home, then login on top.
        assertEquals(LoginActivity.class.getName(), nextStarted(onBoarding).getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), nextStarted(onBoarding).getComponent().getClassName());
        // Onboarding is recorded as shown, so a later start skips it.
        assertTrue(VideoEditApp.getAppUtils().isOnboardingScreenShown());
    }

    @Test
    public void sharedVideoLinkOpensThatVideoInHome() {
        // Onboarding is marked shown and storage is granted, so the splash goes straight to
        // handling the link.
        VideoEditApp.getAppUtils().setOnboardingScreenShown();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShareLinkRequest request = new ShareLinkRequest();
        request.setPlatform("Android");
        request.setSource("Copy");
        request.setVideoId(2);
        // A real share link for video 2 is created on the backend; its URL is what the launch
        // carries as data.
        ShareLinkResponse link = ApiAnswer.of(callback -> ApiClient.getInstance().createShareLink(request, callback));

        Intent home = nextStarted(launch(Uri.parse(link.getShareData().getBranchUrl())));
        // The splash passes the video id on as the string "2". Home then starts a player whose
        // video_list begins with that video.
        assertEquals("2", home.getStringExtra("video_id"));
        HomeActivity activity = start(HomeActivity.class, home);
        Intent video = nextStarted(activity);
        assertEquals(2, video.getIntExtra("launch_type", 0));
        ListItemVideo item = (ListItemVideo) video.getParcelableArrayListExtra("video_list").get(0);
        assertEquals("2", item.getVideoId());
    }

    @Test
    public void sharedWebLinkOpensThePromotionsPage() {
        VideoEditApp.getAppUtils().setOnboardingScreenShown();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A contest share link is created in the same way, giving a web URL to open at launch.
        ShareContestUrlRequest request = new ShareContestUrlRequest("", "Android", "contest", 100);
        String url = ApiAnswer.of((ResponseCallback<ShareLinkResponse> callback) ->
                ApiClient.getInstance().createContestShareLink(request, callback)).getShareData().getBranchUrl();

        Intent home = nextStarted(launch(Uri.parse(url)));
        // The same web_url travels unchanged from splash to Home and on to the promotions page.
        assertEquals(url, home.getStringExtra("web_url"));
        Intent promo = nextStarted(start(HomeActivity.class, home));
        assertEquals(PromotionsActivity.class.getName(), promo.getComponent().getClassName());
        assertEquals(url, promo.getStringExtra("web_url"));
    }

    @Test
    public void linkWithoutNetworkShowsTheNoNetworkDialog() {
        VideoEditApp.getAppUtils().setOnboardingScreenShown();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Every known network is set disconnected, so the app's connectivity check finds no
        // network.
        for (NetworkInfo network : ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        // The link is never fetched, since there is no network; only its presence at launch
        // matters.
        SplashActivity splash = launch(Uri.parse("https://example.test/s/abc"));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.no_network_title),
                ((TextView) dialog.findViewById(R.id.textHeading)).getText().toString());
        // After three simulated seconds the splash has still not begun finishing while the dialog
        // is up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(splash.isFinishing());
    }
}
