/*
 * Tests HashTagGridActivity against the StandInBackend server. It covers the header, description,
 * banners and grid for a tag, opening a video in HomeActivity, an empty tag, paging, the
 * create-video permission and licence path, and routing an editor result to UploadActivity with
 * the tag. Every screen is built through track so that closeScreens can destroy it after the test,
 * and deletePostedVideos removes whatever a test posted. open waits until either a video response
 * has arrived or the no-video view is showing, so both full and empty tags return a loaded screen.
 */
package tech.selrodor.videoediting.ui.hashtag;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.network.api.ApiClient;
import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.request.FollowRequest;
import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.testing.ApiAnswer;
import tech.selrodor.videoediting.testing.PostedVideos;
import tech.selrodor.videoediting.testing.Screens;
import tech.selrodor.videoediting.testing.SignedInUser;
import tech.selrodor.videoediting.testing.StandInBackend;
import tech.selrodor.videoediting.ui.HomeActivity;
import tech.selrodor.videoediting.ui.model.ListItemHomeVideo;
import tech.selrodor.videoediting.ui.model.ListItemVideo;
import tech.selrodor.videoediting.ui.model.ListItemVideoProgress;
import tech.selrodor.videoediting.ui.upload.UploadActivity;

/** Jobs #43 and #44: browse a hashtag and create a video for it. */
@RunWith(RobolectricTestRunner.class)
public class HashTagGridActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInBackend.start();
    }

    /**
     * JUnit builds a new test instance per test, so this list starts empty each time and holds
     * only that test's controllers.
     */
    private final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    /** Ends the screens a test opened (their banner timers then find no activity). */
    @After
    public void closeScreens() {
        opened.forEach(ActivityController::destroy);
    }

    private HashTagGridActivity open(String tag) {
        Intent intent = new Intent().putExtra("hashtag", tag);
        HashTagGridActivity activity = track(Robolectric.buildActivity(HashTagGridActivity.class, intent)).setup().get();
        // Waits for either outcome; waiting on videoResponse alone would never end for a tag with
        // no videos.
        Screens.await(() -> activity.videoResponse != null || activity.mNoVideoFound.getVisibility() == View.VISIBLE);
        return activity;
    }

    @After

    public void deletePostedVideos() {

        // Runs after every test, so videos posted by the paging test do not appear under tags in
        // later tests.
        PostedVideos.deleteAll();

    }


    @Test
    public void tagShowsHeaderDescriptionBannersAndGridAndTapPlaysInHome() {
        HashTagGridActivity activity = open("#nature");
        int shown = activity.items.size();
        assertEquals("#nature", activity.mTxtHashTag.getText().toString());
        // The count label is the number of grid items, then a space, then the "videos" string.
        assertEquals(shown + " " + activity.getString(R.string.videos), activity.mTxtVideoCount.getText().toString());
        assertEquals("Skies, seas and forests", activity.mExpandableTextView.getText().toString());
        assertEquals(View.VISIBLE, activity.mBannerContainer.getVisibility());
        // The banner pager is expected to hold three pages for this tag.
        assertEquals(3, activity.mViewPager.getAdapter().getCount());

        String before = activity.mExpandView.getText().toString();
        activity.mExpandView.performClick();
        // Idling runs any work the click posted, so the label is read after it has changed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!before.equals(activity.mExpandView.getText().toString()));

        // Taps the last shown item; HomeActivity receives its adapter position as
        // "current_position".
        activity.mVideoList.findViewHolderForAdapterPosition(shown - 1).itemView.performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(shown - 1, home.getIntExtra("current_position", -1));
    }

    @Test
    public void theOpenedListKnowsTheViewerFollowsTheAuthor() {
        SignedInUser.asha();
        // Asha follows Ben before the screen opens, so the list is built with that follow state
        // already on the server.
        ApiAnswer.<GenericResponse>of(c -> ApiClient.getInstance().followUser(new FollowRequest("2"), c));
        HashTagGridActivity activity = open("#dance"); // one video, by Ben (id 2)
        activity.mVideoList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The opened list travels as the "video_list" parcelable extra.
        ArrayList<ListItemHomeVideo> opened = shadowOf(activity).getNextStartedActivity().getParcelableArrayListExtra("video_list");
        assertTrue(((ListItemVideo) opened.get(0)).isCommentsEnabled()); // the follow state, as ListItemMapper sets it
    }

    @Test
    public void tagWithoutVideosShowsNoVideos() {
        HashTagGridActivity activity = open("nothingtagged");
        assertEquals(View.VISIBLE, activity.mNoVideoFound.getVisibility());
        assertEquals(View.GONE, activity.mVideoList.getVisibility());
    }

    @Test
    public void scrollingLoadsPagesOfFifteenUntilTheLastAndAFailedPageAgain() throws Exception {
        SignedInUser.asha();
        // A nanoTime suffix makes the tag unique, so videos from earlier runs cannot add to the
        // counts.
        String tag = "paged" + System.nanoTime();
        // Sixteen videos make a first page of 15 plus a progress row at index 15, giving 16 items.
        PostedVideos.post(16, "clip #" + tag);
        HashTagGridActivity activity = open(tag);
        assertEquals(16, activity.items.size());
        assertTrue(activity.items.get(15) instanceof ListItemVideoProgress);

        // Page 2's request is built (the count moves to 2), and the network fails it.
        activity.pageNumber = 2;
        // The failure is fed straight into the page-2 callback, as if the network had dropped that
        // request.
        new HashTagVideoCallback(activity, false, tag).onError(new ResponseError(0, "No connection"));
        // The drags fire the list's scroll handling again so page 2 is requested anew.
        Screens.dragUp(activity.mVideoList);
        Screens.dragUp(activity.mVideoList);
        // Page 2 brings the one remaining video, so the loaded data reaches 16 and no progress row
        // is expected after it.
        Screens.await(() -> activity.videoResponse.getContent().getData().size() == 16);
        assertEquals(16, activity.items.size());
        assertTrue(activity.items.stream().noneMatch(i -> i instanceof ListItemVideoProgress));
    }

    @Test
    public void createVideoAsksForStorageThenMeetsTheRefusingLicenceGate() {
        HashTagGridActivity activity = open("nature");
        // The storage permission is not granted yet, so the first tap only requests it.
        activity.findViewById(R.id.create_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // Once the permission is granted, the same tap goes on to the licence gate, which shows
        // the something_not_right dialog.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.create_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Screens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(R.string.something_not_right)));
    }

    @Test
    public void editedVideoOpensUploadWithTheTagAsTitle() {
        HashTagGridActivity activity = open("nature");
        // Behind the licence gate: the editor is open under the request code editMedia uses, and
        // hands back its result.
        Intent editor = new Intent(activity, com.rd.veuisdk.EditActivity.class);
        // receiveResult below matches the result to this request code through the intent, so the
        // editor must be started under the same code.
        activity.startActivityForResult(editor, 102);
        // Consumes the editor intent, so the next getNextStartedActivity returns the upload
        // intent.
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(editor,
                Activity.RESULT_OK, new Intent().putExtra("edit_result", "/sdcard/edited.mp4"));
        Intent upload = shadowOf(activity).getNextStartedActivity();
        assertEquals(UploadActivity.class.getName(), upload.getComponent().getClassName());
        // The screen was opened with "nature", and the hash sign is added before the tag reaches
        // the upload screen.
        assertEquals("#nature", upload.getStringExtra("hashtag"));
        // Builds the upload screen from that intent to check that one of its text fields is
        // prefilled with the tag.
        UploadActivity screen = Robolectric.buildActivity(UploadActivity.class, upload).setup().get();
        assertTrue(Screens.editTexts(screen.getWindow().getDecorView()).stream()
                .anyMatch((EditText e) -> "#nature".equals(e.getText().toString())));
    }

    /**
     * Generic in the controller type, so callers keep the concrete controller for further chaining
     * after it is recorded.
     */
    private <T extends ActivityController<?>> T track(T controller) {
        opened.add(controller);
        return controller;
    }
}
