/*
 * Drives the feed pages of HomeActivity under Robolectric. Each test opens the feed and swipes its
 * ViewPager until the VideoPlayerFragment for one video id has a view. It then clicks or touches
 * that page's controls and checks the page's text, checked states and the intents it starts.
 * Server-side results are read back through serverView, which waits on an ApiClient callback. The
 * static await loop is shared by all of this: it sleeps and drains the main looper, so callbacks
 * posted there get to run.
 */
package tech.selrodor.videoediting.ui.videoListing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import android.text.Spanned;
import android.text.style.ClickableSpan;

import java.util.function.BooleanSupplier;

import app.network.api.ApiClient;
import app.network.api.ResponseCallback;
import org.robolectric.shadows.ShadowToast;
import tech.selrodor.videoediting.network.request.VideoOperationRequest;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.network.response.VideoItem;
import tech.selrodor.videoediting.network.response.VideoResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.testing.SignedInUser;
import tech.selrodor.videoediting.testing.StandInBackend;
import tech.selrodor.videoediting.ui.HomeActivity;
import tech.selrodor.videoediting.ui.auth.LoginActivity;
import tech.selrodor.videoediting.ui.audio.VideosFromAudioActivity;
import tech.selrodor.videoediting.ui.hashtag.HashTagGridActivity;
import tech.selrodor.videoediting.ui.model.ListItemVideo;
import tech.selrodor.videoediting.ui.profile.ProfileActivity;

/** The actions on a feed page (VideoPlayerFragment in HomeActivity) against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class VideoPageActionsTest {

  /**
   * Runs once before any test of the class, so every test talks to the backend started by
   * StandInBackend.
   */
  @BeforeClass
  public static void startServer() {
    StandInBackend.start();
  }

  /**
   * Polls at most 200 times with 20 ms sleeps, about 4 seconds. It idles the main looper after
   * each sleep so queued callbacks and UI work run between checks. It fails with "timed out" if
   * the condition is still false on the final check.
   */
  public static void await(BooleanSupplier done) {
    for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        // An interrupted sleep ends the wait by rethrowing as an unchecked exception, since the
        // callers declare no checked exceptions.
        throw new IllegalStateException(e);
      }
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue("timed out", done.getAsBoolean());
  }

  /**
   * Static so a test can still drive the activity's lifecycle after openFeedPage returns, as the
   * refused-follow test does with pause and resume.
   */
  public static ActivityController<HomeActivity> feed;

  /** Starts the home feed and swipes down it, as a viewer would, to the page that plays the given video. */
  public static VideoPlayerFragment openFeedPage(String videoId) {
    feed = Robolectric.buildActivity(HomeActivity.class).setup();
    HomeActivity home = feed.get();
    androidx.viewpager.widget.ViewPager pager = home.findViewById(R.id.view_pager);
    // A one-element array lets the lambda below record the page it finds.
    VideoPlayerFragment[] page = new VideoPlayerFragment[1];
    // Makes at most 100 swipes. Each round waits until either the page is found or the adapter
    // holds more than next pages, so the swipe has a target. For example, round 0 waits for a
    // count above 1 and then moves to item 1.
    for (int swipe = 0; page[0] == null && swipe < 100; swipe++) {
      int next = swipe + 1;
      await(() -> {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
          // Only fragments with a view count, matched by the id of the ListItemVideo stored under
          // the "video_item" argument.
          if (f instanceof VideoPlayerFragment && f.getView() != null
              && videoId.equals(((ListItemVideo) f.getArguments().getParcelable("video_item")).getVideoId())) {
            page[0] = (VideoPlayerFragment) f;
          }
        }
        return page[0] != null || (pager.getAdapter() != null && pager.getAdapter().getCount() > next);
      });
      if (page[0] == null) {
        pager.setCurrentItem(next);
      }
    }
    // let the feed's next page (loaded three pages before the end) settle, then take the page as it stands
    for (int i = 0; i < 10; i++) {
      int[] polls = {0};
      // The counter makes the condition false for five checks and true on the sixth, so each round
      // sleeps and idles the looper five times, about 100 ms.
      await(() -> ++polls[0] > 5);
      page[0] = null;
      for (Fragment f : home.getSupportFragmentManager().getFragments()) {
        if (f instanceof VideoPlayerFragment && f.getView() != null && f.getActivity() != null
            && videoId.equals(((ListItemVideo) f.getArguments().getParcelable("video_item")).getVideoId())) {
          page[0] = (VideoPlayerFragment) f;
        }
      }
    }
    return page[0];
  }

  static String text(VideoPlayerFragment page, int id) {
    return ((TextView) page.getView().findViewById(id)).getText().toString();
  }

  /** What the server now says of the video for the logged-in user. */
  static VideoItem serverView(String videoId) {
    VideoOperationRequest request = new VideoOperationRequest();
    request.setVideoId(videoId);
    // Holds either the first VideoItem or a ResponseError. An error makes the cast on return
    // throw, which fails the calling test.
    Object[] answer = new Object[1];
    ApiClient.getInstance().fetchVideo(request, new ResponseCallback<VideoResponse>() {
      @Override
      public void onSuccess(VideoResponse data) {
        answer[0] = data.getData().get(0);
      }

      @Override
      public void onError(ResponseError error) {
        answer[0] = error;
      }
    });
    await(() -> answer[0] != null);
    return (VideoItem) answer[0];
  }

  public static Intent nextStarted(VideoPlayerFragment page) {
    // Each call takes the next recorded started intent, so a test gets one intent per click, in
    // click order.
    return shadowOf(page.getActivity()).getNextStartedActivity();
  }

  @Test
  public void heartLikesAndUnlikesWithCountAtOnce() {
    SignedInUser.logIn("chen", "5550103");
    VideoPlayerFragment page = openFeedPage("2");
    CheckBox heart = page.getView().findViewById(R.id.btn_like);
    long before = Long.parseLong(text(page, R.id.txt_like_count));
    boolean liked = heart.isChecked();

    heart.performClick();
    assertEquals(!liked, heart.isChecked());
    // The count changes on the click, before the server answers. For example, with 10 likes and
    // not yet liked it shows 11; with 10 and already liked it shows 9.
    assertEquals(String.valueOf(liked ? before - 1 : before + 1), text(page, R.id.txt_like_count));
    await(() -> serverView("2").isUserLiked() != liked);

    heart.performClick();
    // A second click must bring back the original count, whichever way the first click went.
    assertEquals(String.valueOf(before), text(page, R.id.txt_like_count));
    await(() -> serverView("2").isUserLiked() == liked);
  }

  @Test
  public void guestHeartAsksForLoginAndCountsNothing() {
    // No login is made here, so the heart is pressed as a guest.
    VideoPlayerFragment page = openFeedPage("2");
    String before = text(page, R.id.txt_like_count);
    ((CheckBox) page.getView().findViewById(R.id.btn_like)).performClick();

    assertEquals(before, text(page, R.id.txt_like_count));
    Intent login = nextStarted(page);
    assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    assertEquals("video_like", login.getStringExtra("source"));
  }

  @Test
  public void doubleTapLikesTheVideo() {
    SignedInUser.logIn("ben", "5550102");
    VideoPlayerFragment page = openFeedPage("3");
    CheckBox heart = page.getView().findViewById(R.id.btn_like);
    // Starts from an unliked state on both the page and the server, so the double tap shows up as
    // a change to checked.
    if (heart.isChecked()) {
      heart.performClick();
      await(() -> !serverView("3").isUserLiked());
    }
    View surface = page.getView().findViewById(R.id.click_interceptor);
    long t = SystemClock.uptimeMillis();
    // Each pair is an offset in ms from t and an action: down at 0, up at 60, down at 160, up at
    // 220. All events are at (50, 50) and share the down time t, giving two taps 160 ms apart.
    for (long[] e : new long[][] {{0, MotionEvent.ACTION_DOWN}, {60, MotionEvent.ACTION_UP},
        {160, MotionEvent.ACTION_DOWN}, {220, MotionEvent.ACTION_UP}}) {
      surface.dispatchTouchEvent(MotionEvent.obtain(t, t + e[0], (int) e[1], 50, 50, 0));
    }
    assertTrue(heart.isChecked());
    assertEquals(View.VISIBLE, page.mAnimationView.getVisibility());
    await(() -> serverView("3").isUserLiked());
  }

  @Test
  public void followHidesTheButtonAndServerFollows() {
    SignedInUser.logIn("chen", "5550103");
    VideoPlayerFragment page = openFeedPage("2");
    TextView follow = page.getView().findViewById(R.id.btn_follow);
    assertEquals(View.VISIBLE, follow.getVisibility());
    follow.performClick();
    assertEquals(View.GONE, follow.getVisibility());
    await(() -> serverView("2").isCurrentUserFollowed());
  }

  @Test
  public void refusedFollowShowsTheReasonAndThePageShowsTheButtonAgain() {
    VideoPlayerFragment page = openFeedPage("2");
    // The token is replaced after the page has opened, so only the follow request carries it.
    VideoEditApp.getAppUtils().setAccessToken("expired-session");
    TextView follow = page.getView().findViewById(R.id.btn_follow);
    follow.performClick();
    await(() -> "Log in first".equals(ShadowToast.getTextOfLatestToast()));
    // Pausing and resuming the feed is what brings the follow button back into view after the
    // refusal.
    feed.pause().resume();
    assertEquals(View.VISIBLE, follow.getVisibility());
  }

  @Test
  public void guestFollowAsksForLogin() {
    VideoPlayerFragment page = openFeedPage("2");
    page.getView().findViewById(R.id.btn_follow).performClick();
    assertEquals("home_screen_follow_clicked", nextStarted(page).getStringExtra("source"));
  }

  @Test
  public void nameAndAvatarOpenTheCreatorsProfile() {
    VideoPlayerFragment page = openFeedPage("2");
    // Both the name and the avatar must open the same ProfileActivity, with user_id "2" and
    // launch_type 1.
    for (int id : new int[] {R.id.txt_user, R.id.profile_pic_container}) {
      page.getView().findViewById(id).performClick();
      Intent profile = nextStarted(page);
      assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
      assertEquals("2", profile.getStringExtra("user_id"));
      assertEquals(1, profile.getIntExtra("launch_type", -1));
    }
  }

  @Test
  public void hashtagInTitleAndSoundOpenTheirScreens() {
    VideoPlayerFragment page = openFeedPage("2");
    TextView title = page.getView().findViewById(R.id.txt_title);
    Spanned text = (Spanned) title.getText();
    // Fires the first clickable span in the title, which must be the hashtag.
    text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(title);
    Intent hashtag = nextStarted(page);
    assertEquals(HashTagGridActivity.class.getName(), hashtag.getComponent().getClassName());
    assertEquals("#dance", hashtag.getStringExtra("hashtag"));

    page.getView().findViewById(R.id.audio_container).performClick();
    Intent sound = nextStarted(page);
    assertEquals(VideosFromAudioActivity.class.getName(), sound.getComponent().getClassName());
    assertEquals("2", ((ListItemVideo) sound.getParcelableExtra("video_details")).getPreviewUrl());
  }
}
