/*
 * Exercises SearchActivity against the StandInBackend server: the first browse result, keyboard
 * search, tapping a result, paging with a failed page retried, and the routing of banner types.
 * open() builds the activity through track(), which records its controller so that closeScreens()
 * can destroy it after each test. search() types a key, fires the IME search action and waits
 * until the fragment's response object changes. The fragment's package-visible fields, such as
 * response, videoItems, mVideoList and currentPage, are read and set directly.
 */
package tech.selrodor.videoediting.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.GridLayoutManager;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.response.Banner;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.ui.adapter.BannerPagerAdapter;
import tech.selrodor.videoediting.testing.PostedVideos;
import tech.selrodor.videoediting.testing.Screens;
import tech.selrodor.videoediting.testing.SignedInUser;
import tech.selrodor.videoediting.testing.StandInBackend;
import tech.selrodor.videoediting.ui.HomeActivity;
import tech.selrodor.videoediting.ui.model.ListItemVideo;
import tech.selrodor.videoediting.ui.model.ListItemVideoProgress;

/** Job #42: browse and search videos from SearchActivity. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInBackend.start();
    }

    /**
     * Controllers of the screens this test built. They are destroyed after the test so that timers
     * they started do not run against a screen that is gone.
     */
    private final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    /** Ends the screens a test opened (their banner timers then find no activity). */
    @After
    public void closeScreens() {
        opened.forEach(ActivityController::destroy);
    }

    private SearchActivity activity;
    private SearchFragment fragment;

    private void open() {
        activity = track(Robolectric.buildActivity(SearchActivity.class)).setup().get();
        fragment = (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The screen loads a first result without any key, so open returns only once that response
        // is there.
        Screens.await(() -> fragment.response != null);
    }

    private void search(String key) {
        Object before = fragment.response;
        fragment.mSearchEditText.setText(key);
        fragment.mSearchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The wait compares references, so it ends when any new response object is stored, even
        // one with the same content.
        Screens.await(() -> fragment.response != before);
    }

    @After

    public void deletePostedVideos() {

        // Removes the videos a test posted, so counts in later tests are not changed by them.
        PostedVideos.deleteAll();

    }


    @Test
    public void keyboardSearchShowsGridAndTapPlaysListInHome() {
        open();
        // The unfiltered browse returns at least three videos, the ones the server starts with.
        assertTrue(fragment.response.getContent().getData().size() >= 3);
        search("friday");
        assertEquals(1, fragment.videoItems.size());
        assertEquals(View.VISIBLE, fragment.mVideoList.getVisibility());
        // Results show as a three column grid.
        assertEquals(3, ((GridLayoutManager) fragment.mVideoList.getLayoutManager()).getSpanCount());

        fragment.mVideoList.measure(0, 0);
        // The list has to be measured and laid out so that the first row has a view holder to
        // click.
        fragment.mVideoList.layout(0, 0, 1080, 1920);
        fragment.mVideoList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(2, home.getIntExtra("launch_type", 0));
        assertEquals(0, home.getIntExtra("current_position", -1));
        // Home receives the whole result list and the index of the tapped item, here 0, which is
        // video 2.
        ArrayList<ListItemVideo> list = home.getParcelableArrayListExtra("video_list");
        assertEquals("2", list.get(0).getVideoId());
        assertEquals("Friday moves #dance", list.get(0).getDescription());
    }

    @Test
    public void searchWithoutMatchShowsNoResult() {
        open();
        search("no such clip anywhere");
        assertEquals(View.VISIBLE, fragment.mNoVideos.getVisibility());
        assertEquals(View.GONE, fragment.mVideoList.getVisibility());
    }

    @Test
    public void scrollingLoadsTheNextPageUntilTheLastOneAndAFailedPageAgain() throws Exception {
        SignedInUser.asha();
        // The nanoTime suffix makes the key unique, so videos posted by earlier runs do not match
        // it.
        String key = "pagedsearch" + System.nanoTime();
        PostedVideos.post(21, key);
        open();
        search(key);
        assertEquals(21, fragment.videoItems.size());
        // 21 matches fill the first page (indexes 0 to 19) and put the loading row at index 20,
        // which marks a second page.
        assertTrue(fragment.videoItems.get(20) instanceof ListItemVideoProgress);

        // Page 2's request is built (the count moves to 2), and the network fails it.
        fragment.currentPage = 2;
        // Replays a failed page 2 through the search callback, leaving the fragment as a network
        // failure would.
        new SearchResultCallback(fragment, false).onError(new ResponseError(0, "No connection"));
        // Two drags are made, so that the scroll listener sees the end of the list and asks for
        // page 2 again.
        Screens.dragUp(fragment.mVideoList);
        Screens.dragUp(fragment.mVideoList);
        Screens.await(() -> fragment.response.getContent().getData().size() == 21);
        assertEquals(21, fragment.videoItems.size());
        assertTrue(fragment.videoItems.stream().noneMatch(i -> i instanceof ListItemVideoProgress));
        // Once the last page is loaded, another load request must not lead to any screen.
        fragment.onLoadMore();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Clicks a banner page of the search screen's pager and names the screen it opens (null: none). */
    private String tapBanner(int type, String videoId, String userId, String hashtag, String url) {
        // Builds a banner from JSON with Gson, so every field is set as the server would send it.
        Banner banner = new Gson().fromJson("{\"id\":\"9\",\"type\":" + type + ",\"video_id\":\"" + videoId
                + "\",\"user_id\":\"" + userId + "\",\"hashtag\":\"" + hashtag + "\",\"url\":\"" + url + "\"}", Banner.class);
        ArrayList<Banner> banners = new ArrayList<>();
        banners.add(banner);
        BannerPagerAdapter adapter = new BannerPagerAdapter(activity, banners, fragment);
        ((View) adapter.instantiateItem(new ViewPager(activity), 0)).performClick();
        Screens.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when no start is queued. Otherwise it cuts the class name to its last
        // segment, so ".ui.HomeActivity" becomes "HomeActivity".
        return next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void bannerTypesRouteToTheirScreens() {
        open();
        // The pager shows the three banners returned by the server.
        assertEquals(3, fragment.mViewPager.getAdapter().getCount());
        // As a guest, type 1 with a user id opens nothing, while type 5 leads to login.
        assertNull(tapBanner(1, "", "2", "", ""));
        assertEquals("HomeActivity", tapBanner(3, "1", "", "", ""));
        assertNull(tapBanner(8, "", "", "", ""));
        assertEquals("ProfileActivity", tapBanner(4, "", "2", "", ""));
        assertNull(tapBanner(9, "", "", "", ""));
        assertEquals("LoginActivity", tapBanner(5, "1", "2", "", ""));
        assertEquals("HashTagGridActivity", tapBanner(10, "", "", "dance", ""));
        assertEquals("PromotionsActivity", tapBanner(12, "", "", "", "https://videoapp.example/promo"));
        // Once a user is signed in, types 2 and 11 open the profile screen.
        SignedInUser.asha();
        assertEquals("ProfileActivity", tapBanner(2, "1", "2", "", ""));
        assertEquals("ProfileActivity", tapBanner(11, "1", "2", "", ""));
    }

    private <T extends ActivityController<?>> T track(T controller) {
        // The controller is recorded before it is returned, so closeScreens can destroy it even if
        // the test then fails.
        opened.add(controller);
        return controller;
    }
}
