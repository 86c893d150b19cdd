/*
 * Drives ProfileActivity under Robolectric against the StandInBackend server, which is started
 * once per class. The tests cover the own and other profile views, following from the header and
 * from the follower list, retrying failed pages, editing the name, and changing the picture and
 * banner through the camera and crop flow. The static helpers carry the shared steps: open()
 * builds the activity and waits for the profile and the video list, shown() reads the displayed
 * profile, and click() and await() advance the main looper so posted work and network answers
 * reach the screen. The same activity is read through its package-visible fields, such as
 * profileFragment and its responses.
 */
package tech.selrodor.videoediting.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.selrodor.videoediting.testing.SignedInUser.newUser;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.network.api.ApiClient;
import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.network.request.FollowRequest;
import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.network.response.UserProfile;
import tech.selrodor.videoediting.testing.ApiAnswer;
import tech.selrodor.videoediting.testing.PostedVideos;
import tech.selrodor.videoediting.testing.Screens;
import tech.selrodor.videoediting.testing.SignedInUser;
import tech.selrodor.videoediting.testing.StandInBackend;
import tech.selrodor.videoediting.ui.HomeActivity;
import tech.selrodor.videoediting.ui.auth.LoginActivity;
import tech.selrodor.videoediting.ui.model.ListItemFollowers;
import tech.selrodor.videoediting.ui.model.ListItemVideoProgress;
import tech.selrodor.videoediting.ui.upload.UploadActivity;

/** Profile jobs (#54-#61) from ProfileActivity against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @BeforeClass
    public static void startServer() {
        // The server has to be running before any activity is built, because building the activity
        // already sends the profile request.
        StandInBackend.start();
    }

    /** Clicks, then lets the main looper run what the click posted. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }

    /**
     * Polls up to 250 times, sleeping 20 ms and then idling the main looper 20 ms each round,
     * which gives about five seconds. It does not fail when the condition never holds; the
     * caller's assertions report that. The final idle runs whatever the last answer posted.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }

    /**
     * The launch_type extra selects the view: the tests pass 0 with no user id for the signed-in
     * user's own profile, and 1 with an id for another user. The wait needs both the profile
     * response and the video page, because the tests read both.
     */
    static ProfileActivity open(int launchType, String userId) throws InterruptedException {
        Intent intent = new Intent().putExtra("launch_type", launchType).putExtra("user_id", userId);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        await(() -> activity.profileFragment.profileResponse != null && activity.profileFragment.videos != null);
        return activity;
    }

    static UserProfile shown(ProfileActivity activity) {
        // The response carries a list of profiles, and the screen shows the first one.
        return activity.profileFragment.profileResponse.getUserProfile().get(0);
    }

    static String text(Activity activity, int id) {
        // Works only for views that are TextViews; any other view type fails the cast.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Fragment top(ProfileActivity activity) {
        // Returns the fragment currently in the container, so it also reflects follower-list and
        // edit fragments pushed on top of the profile.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void ownProfileShowsDetailsAndVideosWithDraftsFirst() throws Exception {
        SignedInUser.asha();
        Application app = RuntimeEnvironment.getApplication();
        // Drafts are read from a drafts folder under the app data directory, so an empty file
        // placed there counts as one draft.
        File drafts = new File(app.getApplicationInfo().dataDir, "drafts");
        drafts.mkdirs();
        File draft = new File(drafts, "draft1.mp4");
        new FileOutputStream(draft).close();
        ProfileActivity activity = open(0, null);
        assertEquals("AR", text(activity, R.id.txt_name_letter));
        int total = activity.profileFragment.videos.getContent().getTotalRecords();
        // The count shown is the server's total plus the local drafts. With one draft and a total
        // of 5, for example, the text is 6.
        assertEquals(String.valueOf(total + 1), text(activity, R.id.txt_video_count));
        assertEquals(View.GONE, activity.findViewById(R.id.img_alert).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.edit_profile_container).getVisibility());
        // The button text depends on the profile's isCrpCompleted flag, so the expected string is
        // chosen from that same flag.
        assertEquals(activity.getString(shown(activity).isCrpCompleted() ? R.string.qualified : R.string.earn_money),
                text(activity, R.id.btn_earn_money));

        // Play from the grid: a published video opens Home in list mode at it, the draft the upload screen.
        RecyclerView grid = activity.profileFragment.videoGridFragment.getView().findViewById(R.id.list_videos);
        // Without a measure and layout pass the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null. The 4000 px height lays out the
        // first rows of the grid.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 4000);
        click(grid.findViewHolderForAdapterPosition(2).itemView);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(2, home.getIntExtra("launch_type", 0));
        // The draft is listed first, so grid position 2 is the second published video and opens
        // Home at index 1 of the published list.
        assertEquals(1, home.getIntExtra("current_position", -1));
        click(grid.findViewHolderForAdapterPosition(0).itemView);
        Intent upload = shadowOf(activity).getNextStartedActivity();
        assertEquals(UploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(draft.getAbsolutePath(), upload.getStringExtra("file_path"));
        // The draft is deleted so that later tests, which share the data directory, do not count
        // it.
        draft.delete();
    }

    @Test
    public void otherProfileHasFollowButtonWhichFollowsAndUnfollows() throws Exception {
        // newUser signs in a new user, so the profile of user 2 is someone else's and shows the
        // follow button.
        newUser("Dee Follower");
        ProfileActivity activity = open(1, "2");
        assertEquals("Ben Okafor", shown(activity).getName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_follow).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.edit_profile_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_pic_change).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.img_banner_change_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.img_alert).getVisibility());
        assertEquals(activity.getString(R.string.follow), text(activity, R.id.btn_follow));

        click(activity.findViewById(R.id.btn_follow));
        // The label changes right after the click, before the server answers.
        assertEquals(activity.getString(R.string.un_follow), text(activity, R.id.btn_follow));
        UserProfile before = shown(activity);
        // The test waits for a new profile object (a reference comparison), because the follow
        // state is only re-read after the server answers and the profile is fetched again.
        await(() -> shown(activity) != before);
        assertTrue(shown(activity).isCurrentUserFollowed());

        click(activity.findViewById(R.id.btn_follow));
        assertEquals(activity.getString(R.string.follow), text(activity, R.id.btn_follow));
        UserProfile followed = shown(activity);
        await(() -> shown(activity) != followed);
        assertFalse(shown(activity).isCurrentUserFollowed());
    }

    @Test
    public void guestFollowOpensLogin() throws Exception {
        StandInBackend.start();
        // Clearing the session makes the viewer a guest, so following has to go through the login
        // screen instead of the server.
        VideoEditApp.getAppUtils().clearSession();
        ProfileActivity activity = open(1, "2");
        click(activity.findViewById(R.id.btn_follow));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    /** Whether the logged-in user follows userId, as the server tells the profile screen. */
    static boolean follows(String userId) throws InterruptedException {
        // Opens a separate ProfileActivity for userId and reads the server's follow flag from it,
        // independent of the screen under test.
        ProfileActivity other = open(1, userId);
        return shown(other).isCurrentUserFollowed();
    }

    static View followButtonOfRow(FollowerListFragment list, String userId) {
        // The list is laid out first so its view holders exist. A row is matched by the follower's
        // id, and if none matches the test fails with an AssertionError.
        RecyclerView rows = list.getView().findViewById(R.id.followers_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.followers.size(); i++) {
            if (userId.equals(((ListItemFollowers) list.followers.get(i)).getFollowers().getId())) {
                return rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.btn_follow);
            }
        }
        throw new AssertionError("no row for " + userId);
    }

    @Test
    public void followersListRowFollowsAndUnfollowsThroughTheBus() throws Exception {
        SignedInUser.asha();
        ProfileActivity activity = open(0, null);
        click(activity.findViewById(R.id.follower_container));
        // Idling lets the fragment transaction started by the click commit, so top() returns the
        // follower list.
        shadowOf(Looper.getMainLooper()).idle();
        FollowerListFragment list = (FollowerListFragment) top(activity);
        await(() -> list.followers != null);
        TextView button = (TextView) followButtonOfRow(list, "3");
        assertEquals(activity.getString(R.string.follow), button.getText().toString());

        // The row's button goes over the bus to ProfileFragment, which asks the server.
        // Once the server has answered, ProfileFragment fetches the profile again.
        Object before = activity.profileFragment.profileResponse;
        click(button);
        await(() -> activity.profileFragment.profileResponse != before);
        // The follow is checked on a freshly fetched profile of user 3, not on the row's label.
        assertTrue(follows("3"));
        Object followed = activity.profileFragment.profileResponse;
        // The row is looked up again, because the list may have rebound its views after the
        // refetch.
        click(followButtonOfRow(list, "3"));
        await(() -> activity.profileFragment.profileResponse != followed);
        assertFalse(follows("3"));
    }

    @Test
    public void aFailedFollowerPageIsAskedForAgainOnTheNextScroll() throws Exception {
        String popular = String.valueOf(newUser("Kai Popular").getId());
        // Each pass signs in a new user and makes that user follow the popular one, which gives 21
        // followers, one more than the first page shows.
        for (int i = 0; i < 21; i++) {
            newUser("Fan Number");
            ApiAnswer.<GenericResponse>of(c -> ApiClient.getInstance().followUser(new FollowRequest(popular), c));
        }
        ProfileActivity activity = open(1, popular);
        click(activity.findViewById(R.id.follower_container));
        shadowOf(Looper.getMainLooper()).idle();
        FollowerListFragment list = (FollowerListFragment) top(activity);
        await(() -> list.followers != null);
        // The first page fills indexes 0 to 19, and index 20 is the loading row that marks further
        // pages.
        assertTrue(list.followers.get(20) instanceof ListItemVideoProgress);

        // Page 2's request is built (the count moves to 2), and the network fails it.
        list.pageNumber = 2;
        // Replays the network failure for page 2 through the same page handler the list uses,
        // without any real request.
        new FollowerListPageHandler(list, false).onError(new ResponseError(0, "No connection"));
        RecyclerView rows = list.getView().findViewById(R.id.followers_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Dragging past the end makes the scroll listener ask for page 2 again. Once it arrives,
        // the loading row is replaced by the 21st follower, so the list stays at 21 entries.
        Screens.dragUp(rows);
        await(() -> list.followers.get(list.followers.size() - 1) instanceof ListItemFollowers);
        assertEquals(21, list.followers.size());
        assertTrue(list.followers.get(20) instanceof ListItemFollowers); // the 21st follower, not the loading row
    }

    @Test
    public void aFailedPageOfOwnVideosIsAskedForAgain() throws Exception {
        newUser("Lou Prolific");
        // With 16 posted videos the server reports two pages, as the next assertion checks.
        PostedVideos.post(16, "clip");
        ProfileActivity activity = open(0, null);
        ProfileFragment profile = activity.profileFragment;
        assertEquals(2, profile.totalPages);
        // Page 2's request is built (the count moves to 2), and the network fails it.
        profile.currentPage = 2;
        // Leaves the fragment in the state a failed page 2 request would leave it, so onLoadMore
        // must request that page again.
        new VideoListCallback(profile, false).onError(new ResponseError(0, "No connection"));
        profile.onLoadMore(); // what the grid's scroll listener calls near the end
        // All 16 videos are in the list only once page 2 has been fetched successfully.
        await(() -> profile.videos.getContent().getData().size() == 16);
        assertEquals(16, profile.videos.getContent().getData().size());
        PostedVideos.deleteAll();
    }

    @Test
    public void editNameSavesRefreshesAndStaysLoggedIn() throws Exception {
        newUser("Fay Editor");
        ProfileActivity activity = open(0, null);
        click(activity.findViewById(R.id.btn_edit_profile));
        shadowOf(Looper.getMainLooper()).idle();
        UpdateProfileFragment edit = (UpdateProfileFragment) top(activity);
        // The edit screen's inputs are found by walking its views in order. The first holds the
        // first name and the second the last name, as the assertions that follow show.
        java.util.List<EditText> inputs = inputs(edit.getView(), new java.util.ArrayList<>());
        assertEquals("Fay", inputs.get(0).getText().toString());
        assertEquals("Editor", inputs.get(1).getText().toString());
        inputs.get(0).setText("Gil");
        inputs.get(1).setText("Renamed");
        click(activity.findViewById(R.id.btn_save));
        // The test waits until the profile fetched after saving carries the new name.
        await(() -> activity.profileFragment.profileResponse != null
                && "Gil Renamed".equals(shown(activity).getName()));
        assertEquals("Gil Renamed", shown(activity).getName());
        // The initials come from the first letters of the first and last name, here G and R. The
        // failure message prints the top fragment to show which screen was in front.
        assertEquals(String.valueOf(top(activity)), "GR", ((TextView) activity.profileFragment.getView().findViewById(R.id.txt_name_letter)).getText().toString());
        assertTrue(app.cache.LoginChecker.getInstance().isLoggedIn());
    }

    /** The text inputs under root, in layout order. */
    static java.util.List<EditText> inputs(View root, java.util.List<EditText> found) {
        if (root instanceof EditText) {
            found.add((EditText) root);
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                inputs(((android.view.ViewGroup) root).getChildAt(i), found);
            }
        }
        return found;
    }

    static File writeImage(File file) throws Exception {
        // Creates the parent folders, then writes a blank 32 by 32 bitmap as a JPEG at quality 90,
        // which is enough for the camera and crop steps to read.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Camera, crop and upload: returns the crop request the app sent to the uCrop stand-in. */
    static Intent pickWithCameraAndCrop(ProfileActivity activity, int cameraCode, int cropCode) throws Exception {
        // The picture source chooser is the latest alert dialog, and clicking its first item
        // starts the camera capture.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The image is written where the activity expects the camera to save it, because no camera
        // app runs under Robolectric.
        writeImage(activity.profilePicFile());
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        // The crop request names its output URI. The test writes an image there and returns the
        // same URI in the result, as the crop screen would.
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        writeImage(new File(output.getPath()));
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        return crop;
    }

    @Test
    public void changeProfilePictureThroughCameraAndCrop() throws Exception {
        newUser("Hal Picture");
        ProfileActivity activity = open(0, null);
        // With the storage and camera permissions already granted, the click goes straight to the
        // picture source chooser.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(activity.findViewById(R.id.btn_pic_change));
        Intent crop = pickWithCameraAndCrop(activity, 101, 300);
        // The profile picture crop is square, with a 1 to 1 aspect ratio.
        assertEquals(1f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), 0);
        assertEquals(1f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0), 0);
        // The image URL becomes non-empty only after the upload finishes and the profile has been
        // fetched again.
        await(() -> !shown(activity).getImageUrl().isEmpty());
        assertTrue(shown(activity).getImageUrl().startsWith("http"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_profile_container).getVisibility());
    }

    @Test
    public void changeBannerAsksPermissionsThenCropsAtSixteenByNine() throws Exception {
        newUser("Ida Banner");
        ProfileActivity activity = open(0, null);
        click(activity.findViewById(R.id.img_banner_change_icon));
        // Without the permissions the banner click first asks for them, with request code 201.
        assertEquals(201, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // Each 0 in the grant results is PERMISSION_GRANTED, so this replays the user granting all
        // the permissions that were asked for.
        activity.onRequestPermissionsResult(201, asked, new int[]{0, 0, 0});
        Intent crop = pickWithCameraAndCrop(activity, 103, 301);
        // The banner crop is 16 by 9.
        assertEquals(16f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), 0);
        assertEquals(9f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0), 0);
        await(() -> !shown(activity).getBannerImage().isEmpty());
        assertTrue(shown(activity).getBannerImage().startsWith("http"));
    }
}
