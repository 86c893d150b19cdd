/*
 * Tests UploadActivity and VideoUploadService together: sharing behind the login gate, choosing
 * privacy, running the upload, saving drafts, and discarding on back. Sharing starts the service,
 * and the test catches that start intent and runs the service itself under Robolectric. The
 * service reports through local broadcasts with the "passMessage" action, which a receiver
 * registered before each test collects in order. The tests read the int extra "message" of these
 * broadcasts: 200 first, then 201 when an upload succeeds and 202 when it fails. HomeActivity is
 * built before the service runs so it can show the status from the same broadcasts.
 */
package tech.selrodor.videoediting.ui.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.rd.veuisdk.model.AudioMusicInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.cache.LoginChecker;
import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.network.response.UploadResponse;
import tech.selrodor.videoediting.service.VideoUploadService;
import tech.selrodor.videoediting.testing.Screens;
import tech.selrodor.videoediting.testing.SignedInUser;
import tech.selrodor.videoediting.ui.HomeActivity;
import tech.selrodor.videoediting.ui.auth.LoginActivity;

/** The publish screen: share (login gate, privacy, upload service, result broadcast), draft, discard. */
@RunWith(RobolectricTestRunner.class)
public class PublishVideoTest {
    /**
     * Broadcasts in the order they arrived. The list is new for each test, because JUnit creates a
     * new instance of the class for every test.
     */
    private final List<Intent> broadcasts = new ArrayList<>();
    private final BroadcastReceiver collector = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            broadcasts.add(intent);
        }
    };
    private android.app.Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The receiver is registered before any screen is built, so it catches every status the
        // service sends.
        LocalBroadcastManager.getInstance(app).registerReceiver(collector, new IntentFilter("passMessage"));
    }

    @After
    public void tearDown() {
        LocalBroadcastManager.getInstance(app).unregisterReceiver(collector);
    }

    static File videoFile(String name) throws IOException {
        // The file goes in the cache folder, and its twelve fixed bytes make it non-empty.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        return file;
    }

    static AudioMusicInfo serverAudio() {
        // A non-empty id marks the music as coming from the server, so the upload sends no audio
        // file.
        AudioMusicInfo audio = new AudioMusicInfo("", "Morning tune", 0, 0, 0);
        audio.setId("3");
        return audio;
    }

    private UploadActivity openUpload(File video, AudioMusicInfo audio, int launchType) {
        // launch_type 0 opens a freshly made video, and 3 reopens a saved draft.
        Intent intent = new Intent(app, UploadActivity.class).putExtra("file_path", video.getAbsolutePath())
                .putExtra("audio_info", audio).putExtra("launch_type", launchType);
        return Robolectric.buildActivity(UploadActivity.class, intent).setup().get();
    }

    /** The upload service's start intent (the app's start-up starts other services too). */
    private Intent uploadServiceIntent() {
        // Takes started services from the queue one by one and skips the other services the app
        // starts, until it finds the upload service. It returns null if there is none. The
        // services it takes are removed from the queue.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (i.getComponent() != null && VideoUploadService.class.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    /** Runs the service as Android would for the intent the screen started, and waits for its last word. */
    private Intent runService(Intent serviceIntent, int expectedLast) throws InterruptedException {
        // Builds a new service instance for the intent and sends it start id 1.
        Robolectric.buildService(VideoUploadService.class, serviceIntent).create().startCommand(0, 1);
        // Polls up to 300 times at 20 ms, about six seconds, until the latest broadcast carries
        // the expected code. The assertions after the loop then report a timeout or a different
        // final code.
        for (int i = 0; i < 300 && (broadcasts.isEmpty()
                || broadcasts.get(broadcasts.size() - 1).getIntExtra("message", 0) != expectedLast); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(broadcasts.isEmpty());
        Intent last = broadcasts.get(broadcasts.size() - 1);
        assertEquals(expectedLast, last.getIntExtra("message", 0));
        return last;
    }

    @Test
    public void shareUploadsEveryPartAndHomeShowsUploaded() throws Exception {
        SignedInUser.asha();
        File video = videoFile("clip_share.mp4");
        UploadActivity upload = openUpload(video, serverAudio(), 0);
        ((EditText) upload.findViewById(R.id.et_title)).setText("Sunset run #beach");
        upload.findViewById(R.id.txt_privacy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The privacy dialog is found by the empty tag it was shown with.
        PrivacySelectionDialog dialog = (PrivacySelectionDialog) upload.getSupportFragmentManager().findFragmentByTag("");
        dialog.getView().findViewById(R.id.txt_private).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(upload.getString(R.string.privacy_private), ((TextView) upload.findViewById(R.id.txt_privacy)).getText().toString());

        upload.findViewById(R.id.btn_share).performClick();
        Intent serviceIntent = uploadServiceIntent();
        assertEquals(HomeActivity.class.getName(), shadowOf(upload).getNextStartedActivity().getComponent().getClassName());
        assertTrue(upload.isFinishing());

        // Home is built before the service runs, so it is already listening when the result
        // broadcast arrives.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent result = runService(serviceIntent, 201);
        assertEquals(200, broadcasts.get(0).getIntExtra("message", 0));
        UploadResponse uploaded = result.getParcelableExtra("uploaded_video_response");
        assertEquals("Sunset run #beach", uploaded.getTitle());
        assertEquals("", uploaded.getThumbnailUrl()); // a server audio id: no audio file is sent
        // After a successful upload the service deletes the video file.
        assertFalse(video.exists());
        assertEquals(home.getString(R.string.uploaded_successfully),
                ((TextView) home.findViewById(R.id.txt_status)).getText().toString());
    }

    @Test
    public void withoutServerAudioIdTheExtractedAudioIsSent() throws Exception {
        SignedInUser.asha();
        File video = videoFile("clip_local_audio.mp4");
        // With no audio info there is no server id, so the audio is taken from the video and sent
        // as audio.m4a.
        UploadActivity upload = openUpload(video, null, 0);
        upload.findViewById(R.id.btn_share).performClick();
        Intent result = runService(uploadServiceIntent(), 201);
        UploadResponse uploaded = result.getParcelableExtra("uploaded_video_response");
        assertTrue(uploaded.getThumbnailUrl().endsWith(".m4a"));
        assertTrue(new File(app.getFilesDir(), "audio.m4a").exists());
    }

    @Test
    public void anOfflineOrFailedUploadKeepsTheFileAndHomeShowsFailed() throws Exception {
        SignedInUser.asha();
        File video = videoFile("clip_fail.mp4");
        UploadActivity upload = openUpload(video, serverAudio(), 0);
        upload.findViewById(R.id.btn_share).performClick();
        Intent serviceIntent = uploadServiceIntent();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the service reports 202 and keeps the file so it can be tried
        // again.
        shadowOf(network).setDefaultNetworkActive(false);
        runService(serviceIntent, 202);
        assertTrue(video.exists());

        shadowOf(network).setDefaultNetworkActive(true);
        broadcasts.clear();
        // The second failure has the network back but an access token that the server turns down.
        VideoEditApp.getAppUtils().setAccessToken("expired-token");
        runService(serviceIntent, 202);
        assertTrue(video.exists());
        assertEquals(home.getString(R.string.failed), ((TextView) home.findViewById(R.id.txt_status)).getText().toString());
        // Closing the failed status on Home deletes the kept video.
        home.findViewById(R.id.btn_close).performClick();
        assertFalse(video.exists());
    }

    @Test
    public void twoUploadsAtOnceEachDeleteAndReportTheirOwnVideo() throws Exception {
        SignedInUser.asha();
        File first = videoFile("clip_first.mp4");
        File second = videoFile("clip_second.mp4");
        UploadActivity upload = openUpload(first, serverAudio(), 0);
        upload.findViewById(R.id.btn_share).performClick();
        Intent firstIntent = uploadServiceIntent();
        // A copy of the first intent with another video_url gives two uploads that differ only in
        // their file.
        Intent secondIntent = new Intent(firstIntent).putExtra("video_url", second.getAbsolutePath());
        // Both start commands go to the same service instance, with start ids 1 and 2, so the
        // uploads overlap.
        Robolectric.buildService(VideoUploadService.class, firstIntent).create().startCommand(0, 1)
                .withIntent(secondIntent).startCommand(0, 2);
        Set<String> reported = new HashSet<>();
        Screens.await(() -> {
            // Each success broadcast names its file in file_path, and the set shows whether both
            // files were reported, each once.
            broadcasts.stream().filter(b -> b.getIntExtra("message", 0) == 201)
                    .forEach(b -> reported.add(b.getStringExtra("file_path")));
            return broadcasts.stream().filter(b -> b.getIntExtra("message", 0) == 201).count() == 2;
        });
        assertEquals(new HashSet<>(Arrays.asList(first.getAbsolutePath(), second.getAbsolutePath())), reported);
        assertFalse(first.exists());
        assertFalse(second.exists());
    }

    @Test
    public void shareWhenLoggedOutOpensLogin() throws Exception {
        assertFalse(LoginChecker.getInstance().isLoggedIn());
        UploadActivity upload = openUpload(videoFile("clip_guest.mp4"), null, 0);
        upload.findViewById(R.id.btn_share).performClick();
        // A guest's share starts no upload and goes to login.
        assertNull(uploadServiceIntent());
        assertEquals(LoginActivity.class.getName(), shadowOf(upload).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void draftIsSavedThenPublishedLater() throws Exception {
        SignedInUser.asha();
        File video = videoFile("clip_draft.mp4");
        UploadActivity upload = openUpload(video, serverAudio(), 0);
        upload.findViewById(R.id.btn_draft).performClick();
        Intent draftIntent = uploadServiceIntent();
        // A draft starts the service with launch_type 3.
        assertEquals(3, draftIntent.getIntExtra("launch_type", 0));
        Robolectric.buildService(VideoUploadService.class, draftIntent).create().startCommand(0, 1);
        // The draft is moved into the drafts folder under the data directory and keeps its file
        // name.
        File draft = new File(app.getApplicationInfo().dataDir + "/drafts/clip_draft.mp4");
        assertTrue(draft.exists());
        assertTrue(broadcasts.isEmpty()); // a draft is not uploaded

        UploadActivity later = openUpload(draft, serverAudio(), 3);
        later.findViewById(R.id.btn_share).performClick();
        Intent publishIntent = uploadServiceIntent();
        // Sharing a reopened draft (launch_type 3) starts the service with launch_type 4, and a
        // successful upload deletes the draft.
        assertEquals(4, publishIntent.getIntExtra("launch_type", 0));
        runService(publishIntent, 201);
        assertFalse(draft.exists());
    }

    @Test
    public void leavingConfirmedDeletesTheVideo() throws Exception {
        File video = videoFile("clip_discard.mp4");
        UploadActivity upload = openUpload(video, null, 0);
        upload.onBackPressed();
        android.app.Dialog leave = ShadowDialog.getLatestDialog();
        assertNotNull(leave);
        // Confirming the leave dialog finishes the screen and deletes the unsaved video.
        leave.findViewById(R.id.textPositiveButton).performClick();
        assertTrue(upload.isFinishing());
        assertFalse(video.exists());
    }
}
