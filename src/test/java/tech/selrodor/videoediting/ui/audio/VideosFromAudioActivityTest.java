package tech.selrodor.videoediting.ui.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.testing.Screens;
import tech.selrodor.videoediting.testing.SignedInUser;
import tech.selrodor.videoediting.testing.StandInBackend;
import tech.selrodor.videoediting.ui.HomeActivity;
import tech.selrodor.videoediting.ui.auth.LoginActivity;
import tech.selrodor.videoediting.ui.model.ListItemVideo;
import tech.selrodor.videoediting.ui.profile.ProfileActivity;
import tech.selrodor.videoediting.ui.profile.VideoGridFragment;
import tech.selrodor.videoediting.ui.upload.UploadActivity;

/** Jobs #45 to #47: explore a sound, create a video with it, add or remove it from favourites. */
@RunWith(RobolectricTestRunner.class)
public class VideosFromAudioActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInBackend.start();
    }

    /**
     * Set by open(), which each test calls first; the click helpers rely on both fields.
     */
    private VideosFromAudioActivity activity;
    private VideoListFromAudioFragment fragment;

    /** Opens the sound screen as the feed's audio strip does, for seeded audio 1 (Morning Walk, by user 1). */
    private void open() {
        ListItemVideo video = new ListItemVideo();
        video.setVideoId("1");
        video.setPreviewUrl("1");
        video.setTitle(StandInBackend.start() + "files/sunrise.mp4");
        Intent intent = new Intent().putExtra("video_details", video);
        activity = Robolectric.buildActivity(VideosFromAudioActivity.class, intent).setup().get();
        fragment = (VideoListFromAudioFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The sound's videos load asynchronously, so the tests read fragment state only after the
        // response is stored.
        Screens.await(() -> fragment.videoResponse != null);
    }

    private void click(int id) {
        // The click is followed by idling, so posted work runs before the test asserts.
        fragment.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int playPauseIcon() {
        // Reads the resource id the drawable was created from, so the icon is checked by resource
        // rather than by image.
        return shadowOf(fragment.mPlayPauseButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void soundShowsItsVideosPreviewPlaysAndPausesCreatorAndTapOpen() {
        open();
        assertEquals("1", fragment.videoResponse.getCreatedUserId());
        assertEquals(activity.getString(R.string.add_to_favourite), fragment.mFavBtn.getText().toString());
        // ShadowMediaPlayer needs media info registered for a data source before it can prepare
        // it. Here that is 30000 ms of length with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(fragment.videoResponse.getAudioUrl()),
                new ShadowMediaPlayer.MediaInfo(30000, 0));

        click(R.id.audio_control_container);
        // The progress view hides once playback starts; only then is the icon checked.
        Screens.await(() -> fragment.mMusicProgress.getVisibility() == View.GONE);
        assertEquals(R.drawable.ic_pause, playPauseIcon());
        click(R.id.audio_control_container);
        assertEquals(R.drawable.ic_play_1, playPauseIcon());

        click(R.id.txt_creator);
        // Tapping the creator opens the profile of user "1", the sound's creator.
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("1", profile.getStringExtra("user_id"));

        VideoGridFragment grid = (VideoGridFragment) fragment.getChildFragmentManager().findFragmentById(R.id.video_grid_container);
        RecyclerView list = grid.getView().findViewById(R.id.list_videos);
        // The grid lists exactly as many videos as the response's data.
        assertEquals(fragment.videoResponse.getData().size(), list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The grid tap opens Home with source "audio_screen".
        assertEquals("audio_screen", home.getStringExtra("source"));
    }

    @Test
    public void guestFavouriteOpensLogin() {
        open();
        // No user is signed in, so the favourite button sends the guest to login.
        click(R.id.btn_add_fav);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favouriteTogglesAndTheButtonFollows() {
        SignedInUser.logIn("chen", "5550103");
        open();
        // The starting label is captured and only a change is checked, since the backend decides
        // whether the sound is already a favourite.
        String first = fragment.mFavBtn.getText().toString();
        click(R.id.btn_add_fav);
        Screens.await(() -> !first.equals(fragment.mFavBtn.getText().toString()));
        assertNotEquals(first, fragment.mFavBtn.getText().toString());
        click(R.id.btn_add_fav);
        Screens.await(() -> first.equals(fragment.mFavBtn.getText().toString()));
        assertEquals(first, fragment.mFavBtn.getText().toString());
    }

    @Test
    public void createWithThisSoundMeetsTheGateAndTheEditorResultGoesToUpload() {
        open();
        click(R.id.create_video);
        // Without storage permission, the first tap asks for it.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the permission granted, a second tap shows the "something not right" dialog.
        click(R.id.create_video);
        assertTrue(Screens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(R.string.something_not_right)));

        // Behind the licence gate: the editor is open under the request code editMedia uses.
        Intent editor = new Intent(activity, com.rd.veuisdk.EditActivity.class);
        activity.startActivityForResult(editor, 102);
        // Takes the editor intent off the queue, so the next read returns the upload intent.
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("edit_result", "/sdcard/edited.mp4"));
        Intent upload = shadowOf(activity).getNextStartedActivity();
        assertEquals(UploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("/sdcard/edited.mp4", upload.getStringExtra("file_path"));
    }
}
