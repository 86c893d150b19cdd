/*
 * Runs HomeActivity against the backend that StandInBackend starts for the class, and checks the
 * feed's pager, player and dialogs through views, the main looper, and calls to the app's own
 * ApiClient through ApiAnswer. home() records each controller in started, so that destroyScreens
 * pauses, stops and destroys every activity after each test. home() also waits until the pager's
 * adapter holds a page. page() picks the pager child whose top equals the pager's scroll offset,
 * video() maps that view back to its fragment's video_item argument, and player() reads the player
 * from its PlayerView; tap() and the playback tests build on these three. Several tests read
 * server state back through ApiClient to confirm what the screen reported.
 */
package tech.selrodor.videoediting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.selrodor.videoediting.testing.MainLooper.nextStarted;
import static tech.selrodor.videoediting.testing.MainLooper.runUntil;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.cache.SessionState;
import app.network.api.ApiClient;
import app.network.api.ResponseCallback;
import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.request.FcmStatusAckRequest;
import tech.selrodor.videoediting.network.request.NotifincationByGroupRequest;
import tech.selrodor.videoediting.network.request.VideoOperationRequest;
import tech.selrodor.videoediting.network.response.ConfigurationResponse;
import tech.selrodor.videoediting.network.response.FcmResponse;
import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.PushNotification;
import tech.selrodor.videoediting.network.response.PushNotificationListResponse;
import tech.selrodor.videoediting.network.response.VideoResponse;
import tech.selrodor.videoediting.testing.ApiAnswer;
import tech.selrodor.videoediting.testing.Screens;
import tech.selrodor.videoediting.testing.SignedInUser;
import tech.selrodor.videoediting.testing.StandInBackend;
import tech.selrodor.videoediting.ui.auth.LoginActivity;
import tech.selrodor.videoediting.ui.hashtag.HashTagGridActivity;
import tech.selrodor.videoediting.ui.model.ListItemVideo;
import tech.selrodor.videoediting.ui.notification.NotificationActivity;
import tech.selrodor.videoediting.ui.profile.ProfileActivity;
import tech.selrodor.videoediting.ui.promo.PromotionsActivity;

/**
 * The home feed from the stand-in backend: paging, the volume panel, tap to pause, refresh, view
 * reports, a tapped push, the update dialogs and leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    /**
     * Holds every controller built by home() in this test, so destroyScreens can take each
     * activity down and none is left resumed after the test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        // Runs once before any test. Calling start again finds the backend.url property already
        // set and reuses that server.
        StandInBackend.start();
    }

    @Before
    public void grantStorage() {
        // Granted before each test, ahead of home(), so the activity is built with storage
        // permission in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void destroyScreens() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    private HomeActivity home(Intent intent) {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        started.add(controller);
        HomeActivity home = controller.get();
        // Returns only once the feed's first answer has filled the adapter, so callers can read
        // the current page straight away.
        runUntil(() -> ((ViewPager) home.findViewById(R.id.view_pager)).getAdapter().getCount() > 0);
        return home;
    }

    /** Home showing just this video, as the app opens one video (launch_type 2). */
    private HomeActivity homeWith(String videoId, String ownerId) {
        // The fields are set as these tests rely on: title holds the clip's address, and url holds
        // the owner id, which ownVideoViewsAreNotReported sets to the signed-in user's id.
        ListItemVideo video = new ListItemVideo();
        video.setVideoId(videoId);
        video.setTitle("http://127.0.0.1/files/clip.mp4");
        video.setDescription("one clip");
        video.setUrl(ownerId);
        ArrayList<ListItemVideo> list = new ArrayList<>();
        list.add(video);
        return home(new Intent().putExtra("launch_type", 2).putParcelableArrayListExtra("video_list", list));
    }

    /** The video the current page's fragment plays. */
    private static ListItemVideo video(HomeActivity home) {
        View page = page(home);
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // The fragment is matched to the current page by view identity, and its video_item
            // argument is the video that page plays.
            if (fragment.getView() == page) {
                return fragment.getArguments().getParcelable("video_item");
            }
        }
        throw new AssertionError("no fragment for the current page");
    }

    private static SimpleExoPlayer player(HomeActivity home) {
        // The cast holds only while the page's PlayerView is given a SimpleExoPlayer.
        return (SimpleExoPlayer) ((PlayerView) page(home).findViewById(R.id.video_view)).getPlayer();
    }

    /**
     * A single tap on the current page. The main looper then runs one task at a time until the
     * confirmed tap (after the double-tap time) has toggled playback, and no further.
     */
    private static void tap(HomeActivity home) {
        SimpleExoPlayer player = player(home);
        // The state is recorded before the tap, and the loop below stops as soon as the player
        // differs from it.
        boolean playing = player.getPlayWhenReady();
        View target = page(home).findViewById(R.id.click_interceptor);
        long t = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // UP comes 50 ms after DOWN at the same point, so the gesture is a single tap, not a drag
        // or a long press.
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // The cap of 1000 tasks ends the loop even if playback never toggles; the caller's
        // assertion then fails.
        for (int i = 0; i < 1000 && player.getPlayWhenReady() == playing; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    private static View page(HomeActivity home) {
        ViewPager pager = home.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The pages stack vertically, so the page filling the screen is the one whose top
            // equals scrollY. For example, with pages h pixels high and item 2 showing, scrollY is
            // 2h and that page's top is 2h.
            if (child.getTop() == pager.getScrollY()) {
                return child;
            }
        }
        throw new AssertionError("no current page");
    }

    @Test
    public void feedShowsTheServersVideosPlaysAndLoadsMoreNearTheEnd() {
        HomeActivity home = home(new Intent());
        View page = page(home);
        // The newest visible video of the seed: "Rain on the window" by Asha Rao, no likes or comments.
        assertEquals("Asha Rao", ((TextView) page.findViewById(R.id.txt_user)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.txt_title)).getText().toString().startsWith("Rain on the window"));

        ViewPager pager = home.findViewById(R.id.view_pager);
        int count = pager.getAdapter().getCount();
        // With 10 pages this moves to item 7. With 3 pages or fewer it moves to item 1, never to
        // 0, which is already showing. runUntil then waits for the adapter to grow.
        pager.setCurrentItem(Math.max(1, count - 3)); // three pages or fewer before the end
        runUntil(() -> pager.getAdapter().getCount() > count);

        // A single volume-up key release is enough for Home to show its volume panel.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(View.VISIBLE, home.findViewById(R.id.volume_progress_container).getVisibility());
    }

    @Test
    public void tapPausesAndPlaysTheCurrentPage() {
        HomeActivity home = home(new Intent());
        // The first page starts playing as soon as it appears, so the first tap pauses it.
        assertTrue(player(home).getPlayWhenReady());
        tap(home);
        assertFalse(player(home).getPlayWhenReady());
        tap(home);
        assertTrue(player(home).getPlayWhenReady());
    }

    @Test
    public void homeButtonReloadsTheFeedBackAtPageZero() {
        HomeActivity home = home(new Intent());
        ViewPager pager = home.findViewById(R.id.view_pager);
        // Moving to page 2 first means that reaching item 0 again can only come from the reload
        // the home button starts.
        pager.setCurrentItem(2);
        Screens.click(home.findViewById(R.id.btn_home));
        runUntil(() -> pager.getCurrentItem() == 0);
    }

    @Test
    public void pullToRefreshWithVideosInTheEditCartAsksFirst() {
        HomeActivity home = home(new Intent());
        // Adding the current video puts one entry in SessionState's selection, which the refresh
        // then asks about before clearing.
        Screens.click(page(home).findViewById(R.id.img_add_to_edit));
        assertEquals(1, SessionState.getInstance().getSelectedVideos().size());

        View swipe = home.findViewById(R.id.swipe_to_refresh); // a drag down from the top
        long t = SystemClock.uptimeMillis();
        // A drag from y=10 down through ten moves of 80 px each to y=810, then UP there: 800 px
        // down over 200 ms. This is enough for the layout to start refreshing, as the assertion
        // below checks.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int i = 1; i <= 10; i++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 10 + i * 80, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 810, 0));
        SwipeRefreshLayout layout = (SwipeRefreshLayout) swipe;
        assertTrue(layout.isRefreshing());
        // The layout tells its listener when the spinner's animation ends on the view, which
        // Robolectric does not deliver: the test calls the listener the app set, as the layout would.
        try {
            // Reads the layout's private mListener field; if the field is not there, the
            // reflection throws and the test fails with an IllegalStateException.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Runs what onRefresh posted, so the confirmation dialog is showing before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = Screens.latestAppDialog().findViewById(R.id.textHeading);
        assertEquals(home.getString(R.string.clear_video), title.getText().toString());
        Screens.click(Screens.latestAppDialog().findViewById(R.id.textPositiveButton));
        // Confirming the dialog empties the selection; the wait covers any work Home posts before
        // it is cleared.
        runUntil(() -> SessionState.getInstance().getSelectedVideos().isEmpty());
    }

    @Test
    public void viewIsReportedAtPlayStartAndAgainAfterSevenSeconds() {
        HomeActivity home = home(new Intent());
        ListItemVideo video = video(home);
        assertTrue(video.isPremium()); // status 0 sent
        assertFalse(video.isDownloadable());
        // idleFor advances the main looper's clock by seven seconds and runs the delayed tasks
        // that fall due, among them the second report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertTrue(video.isDownloadable()); // status 1 sent
        VideoOperationRequest request = new VideoOperationRequest();
        request.setVideoId(video.getVideoId());
        // Asks the server for this video until its viewed count equals the count the feed showed
        // plus two, one for each report.
        runUntil(() -> video.getViewCount() + 2 == ApiAnswer.of((ResponseCallback<VideoResponse> callback) ->
                ApiClient.getInstance().fetchVideo(request, callback)).getData().get(0).getViewedCount()); // both reports counted
    }

    @Test
    public void ownVideoViewsAreNotReported() {
        // Asha's id as a string becomes the owner id of video 1, so Home is showing the signed-in
        // user's own video.
        String me = String.valueOf(SignedInUser.asha().getId());
        HomeActivity home = homeWith("1", me);
        assertTrue(player(home).getPlayWhenReady());
        // Eight seconds passes the seven-second mark, so a second report would have been due if
        // own views were reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertFalse(video(home).isPremium() || video(home).isDownloadable());
    }

    @Test
    public void aFailedViewReportIsSentAgainOnTheNextPlay() {
        // The server does not know this video id, and owner 2 is not the signed-in user, so
        // reports are attempted and refused.
        HomeActivity home = homeWith("no-such-video", "2");
        ListItemVideo video = video(home);
        // The premium flag clears once the refusal arrives, which marks the report as not sent.
        runUntil(() -> !video.isPremium()); // the server refused the report
        tap(home);
        assertTrue(video.isPremium()); // pausing sent it again
        runUntil(() -> !video.isPremium());
        tap(home);
        assertTrue(video.isPremium()); // and so does playing
    }

    /** Read status of the public notification 3 (group 2) as the server keeps it. */
    private static String readStatusOfNotification3() {
        NotifincationByGroupRequest request = new NotifincationByGroupRequest();
        request.setGroupId(2);
        for (PushNotification n : ApiAnswer.of((ResponseCallback<PushNotificationListResponse> callback) ->
                ApiClient.getInstance().fetchNotificationsByGroup(request, callback)).getData()) {
            if ("3".equals(n.getId())) {
                return n.getReadStatus();
            }
        }
        return null;
    }

    @Test
    public void tappedPushIsAcknowledgedAndRoutedByTypeAfterTheFirstLoad() {
        // Each row pairs a push payload with the activity it should open. The payloads are written
        // in the relaxed JSON form that Gson parses, with unquoted names and single quotes.
        Object[][] routes = {
                {"{type:3,video_id:'2'}", HomeActivity.class},
                {"{type:4}", NotificationActivity.class},
                {"{type:5}", LoginActivity.class},
                {"{type:9,user_id:'2'}", ProfileActivity.class},
                {"{type:10,notification_id:'3',hashtag:'dance'}", HashTagGridActivity.class},
                {"{type:12,url:'http://127.0.0.1/promo'}", PromotionsActivity.class},
                {"login", null},
                {"{type:1,user_id:'2'}", ProfileActivity.class},
        };
        for (Object[] route : routes) {
            // The "login" row is not a push: it signs in asha, so the type 1 row after it runs
            // with her session stored.
            if ("login".equals(route[0])) {
                SignedInUser.asha();
                continue;
            }
            FcmResponse push = new Gson().fromJson((String) route[0], FcmResponse.class);
            HomeActivity home = home(new Intent().putExtra("fcm_data", push));
            // The payload is the assertion message, so a failing row names itself. route[1] is set
            // for every push row.
            assertEquals((String) route[0], ((Class<?>) route[1]).getName(), nextStarted(home).getComponent().getClassName());
        }
        assertEquals("2", readStatusOfNotification3()); // app/update_notification_status, status 2

        // Notification 3 is set back to status 0 on the server, which keeps its state for the
        // whole test run, so later tests find it unread again.
        FcmStatusAckRequest unread = new FcmStatusAckRequest();
        unread.setId("3");
        unread.setStatus(0);
        ApiAnswer.of((ResponseCallback<GenericResponse> callback) ->
                ApiClient.getInstance().acknowledgeFcmStatus(unread, callback));
    }

    @Test
    public void backTwiceAtTheRootExits() {
        HomeActivity home = home(new Intent());
        // The first back press only shows the toast; the second one finishes Home.
        home.onBackPressed();
        assertEquals(home.getString(R.string.click_again_to_exit), ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** app/configuration's answer as the stand-in server gives it with each update flag set. */
    @Test
    public void anOptionalUpdateCanBeDeclinedAndAForcedOneOpensTheStoreAndCloses() {
        HomeActivity home = home(new Intent());
        // Drops whatever Home started during setup, so the assertNull below sees only what the
        // update dialog starts.
        shadowOf(home).clearNextStartedActivities();
        ConfigurationResponse optional = new ConfigurationResponse();
        optional.setOptionalUpdateAvailable(true);
        // UpdateCheckCallback is given a ConfigurationResponse built here, so each update flag is
        // tested without a round trip to the server.
        new UpdateCheckCallback(home).onSuccess(optional);
        Dialog dialog = Screens.latestAppDialog();
        // The id textNagativeButton is used as it stands. Declining closes the dialog, leaves Home
        // open and starts nothing.
        Screens.click(dialog.findViewById(R.id.textNagativeButton));
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        assertNull(shadowOf(home).getNextStartedActivity());

        ConfigurationResponse forced = new ConfigurationResponse();
        forced.setForceUpdateAvailable(true);
        new UpdateCheckCallback(home).onSuccess(forced);
        dialog = Screens.latestAppDialog();
        // For a forced update the decline button is hidden. Confirming opens the store page for
        // the app's own package and finishes Home.
        assertEquals(View.GONE, dialog.findViewById(R.id.textNagativeButton).getVisibility());
        Screens.click(dialog.findViewById(R.id.textPositiveButton));
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(home.isFinishing());
    }
}
