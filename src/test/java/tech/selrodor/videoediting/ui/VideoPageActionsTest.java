package tech.selrodor.videoediting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.selrodor.videoediting.testing.Screens.click;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.cache.SessionState;
import app.event.EventBus;
import app.event.model.VideoListEvent;
import app.network.api.ApiClient;
import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.request.VideoOperationRequest;
import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.VideoUploadResponse;
import tech.selrodor.videoediting.service.VideoDownloadService;
import tech.selrodor.videoediting.testing.ApiAnswer;
import tech.selrodor.videoediting.testing.SignedInUser;
import tech.selrodor.videoediting.testing.StandInBackend;
import tech.selrodor.videoediting.ui.home.BottomSheetEditCartDownloader;
import tech.selrodor.videoediting.ui.home.BottomSheetShareItems;
import tech.selrodor.videoediting.ui.model.ListItemVideo;
import tech.selrodor.videoediting.ui.upload.UploadActivity;
import tech.selrodor.videoediting.ui.videoListing.VideoPlayerFragment;
import tech.selrodor.videoediting.utils.EditVideoDialog;

import com.rd.veuisdk.duet.MixRecordActivity;

/**
 * What a viewer does with a video on a Home feed page (VideoPlayerFragment) against the stand-in
 * backend: share, save, report, duet, privacy and delete of an own video, and the edit cart.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPageActionsTest {
    /**
     * Set once per test instance, since JUnit creates a new instance for each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Ids of videos this test uploaded. A test that deletes its own video removes the id here, so
     * it is not deleted twice.
     */
    private final List<String> uploaded = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        StandInBackend.start();
    }

    @After
    public void deleteUploads() {
        // Each leftover upload is deleted through the app's ApiClient. The call waits for the
        // answer and does not check its result.
        for (String id : uploaded) {
            VideoOperationRequest request = new VideoOperationRequest();
            request.setVideoId(id);
            ApiAnswer.<GenericResponse>of(cb -> ApiClient.getInstance().deleteVideo(request, cb));
        }
    }

    // ---- share sheet ----

    @Test
    public void shareToInstalledAppSendsWatermarkedVideoThroughFileProvider() {
        // Registers a fake package that accepts ACTION_SEND of video/mp4, so the share sheet lists
        // it and the send intent resolves to it.
        addShareTarget("com.instagram.android", "com.instagram.Share");
        // Storage permissions let the watermarked copy be written before it is shared.
        HomeActivity home = home(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        clickRow(shareSheet(home).getView().findViewById(R.id.share_list), "Instagram");

        // awaitStarted drains the started intents and keeps the last one whose action is
        // ACTION_SEND.
        Intent sent = awaitStarted(home, Intent.ACTION_SEND);
        assertEquals("com.instagram.android", sent.getComponent().getPackageName());
        assertEquals("video/mp4", sent.getType());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The video goes out as a content URI under the app's FileProvider authority, with a path
        // under videos.
        assertEquals("tech.selrodor.videoediting.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/videos/video_1.mp4"));
        // The share text holds the share link after " from ".
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(" from http"));
    }

    @Test
    public void facebookOpensShareDialogWithShareLink() {
        HomeActivity home = home();
        clickRow(shareSheet(home).getView().findViewById(R.id.share_list), "Facebook");
        // The intent is peeked first so it stays queued; it is then taken with
        // getNextStartedActivity.
        await(() -> shadowOf(home).peekNextStartedActivity() != null, "facebook share dialog");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("com.facebook.FacebookActivity", next.getComponent().getClassName());
        // The shared link sits in the "params" bundle of the protocol's method arguments. It must
        // begin with the backend's base URL, which StandInBackend.start() returns.
        String link = next.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params").getString("link");
        assertTrue(link, link.startsWith(StandInBackend.start()));
    }

    @Test
    public void copyLinkPutsShareUrlOnClipboard() {
        HomeActivity home = home();
        clickRow(shareSheet(home).getView().findViewById(R.id.share_list), "Copy link");
        await(() -> "Copied to clipboard".equals(ShadowToast.getTextOfLatestToast()), "copied toast");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first clip item is the share URL, which begins with http.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("http"));
    }

    @Test
    public void moreOpensChooserWithLink() {
        HomeActivity home = home();
        clickRow(shareSheet(home).getView().findViewById(R.id.share_list), "More");
        Intent chooser = awaitStarted(home, Intent.ACTION_CHOOSER);
        // The chooser wraps the real text-share intent in EXTRA_INTENT.
        Intent text = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains(" from http"));
    }

    @Test
    public void whatsAppQuickShareSendsVideoToWhatsApp() {
        addShareTarget("com.whatsapp", "com.whatsapp.ContactPicker");
        HomeActivity home = home(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The quick-share icon on the page itself is used here rather than the share sheet.
        click(page(home).getView().findViewById(R.id.ic_whatsapp));
        Intent sent = awaitStarted(home, Intent.ACTION_SEND);
        assertEquals("com.whatsapp", sent.getPackage());
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void whatsAppQuickShareWithoutWhatsAppShowsAppNotFound() {
        HomeActivity home = home();
        click(page(home).getView().findViewById(R.id.ic_whatsapp));
        // With no share target registered, the app shows its app-not-found dialog instead of
        // sending.
        assertTrue(dialogShows("The app to share with is not installed on this device."));
    }

    // ---- save, report, duet ----

    @Test
    public void downloadSavesWatermarkedVideoToGallery() {
        HomeActivity home = home(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        VideoPlayerFragment page = page(home);
        View download = page.getView().findViewById(R.id.ic_download);
        assertEquals(View.VISIBLE, download.getVisibility());
        click(download);
        await(() -> "Download completed".equals(ShadowToast.getTextOfLatestToast()), "download toast");
        Intent scan = null;
        // The last media-scanner broadcast with a file URI is the saved download.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction()) && "file".equals(i.getData().getScheme())) {
                scan = i;
            }
        }
        File saved = new File(scan.getData().getPath());
        // The saved file is named starting with the video's category.
        assertTrue(saved.getName().startsWith(videoOf(page).getCategory()));
        assertTrue(saved.isFile());
    }

    @Test
    public void reportShowsReportedDialog() {
        HomeActivity home = home();
        // Report and Duet are in the sheet's second list, share_other_list.
        clickRow(shareSheet(home).getView().findViewById(R.id.share_other_list), "Report");
        await(() -> dialogShows("Reported. Thank you."), "reported dialog");
    }

    @Test
    public void duetAsksForCameraAndMicrophoneFirst() {
        HomeActivity home = home();
        clickRow(shareSheet(home).getView().findViewById(R.id.share_other_list), "Duet");
        // Camera and microphone are not granted, so Duet requests both, camera first and
        // microphone second.
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        assertEquals(Manifest.permission.RECORD_AUDIO, asked[1]);
    }

    @Test
    public void duetDownloadsOpensRecorderThenUploadWithDuetUser() {
        // Both permissions are granted, so Duet goes on to download the video.
        HomeActivity home = home(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ListItemVideo video = videoOf(page(home));
        clickRow(shareSheet(home).getView().findViewById(R.id.share_other_list), "Duet");

        // A null action takes the last started intent that has an explicit component.
        Intent recorder = awaitStarted(home, null);
        assertEquals(MixRecordActivity.class.getName(), recorder.getComponent().getClassName());
        assertTrue(new File(recorder.getStringExtra("video_path")).isFile());
        // The asserted duet_user_id equals the video's url field.
        assertEquals(video.getUrl(), recorder.getStringExtra("duet_user_id"));

        // The recorder stands behind the SDK's licence: its result is handed back as it would return.
        Activity mix = Robolectric.buildActivity(MixRecordActivity.class, recorder).setup().get();
        // clickText searches the recorder's whole window for a "Done" label and clicks its
        // clickable ancestor.
        clickText(mix.getWindow().getDecorView(), "Done");
        // The recorder's own result code and intent are delivered to Home as if the recorder had
        // returned.
        shadowOf(home).receiveResult(recorder, shadowOf(mix).getResultCode(), shadowOf(mix).getResultIntent());

        Intent upload = shadowOf(home).getNextStartedActivity();
        assertEquals(UploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(video.getUrl(), upload.getStringExtra("duet_user_id"));
        assertTrue(new File(upload.getStringExtra("file_path")).isFile());
    }

    // ---- own video: privacy and delete ----

    @Test
    public void ownVideoPrivacyTogglesHideAndUnhide() {
        // Signing in before uploading makes the uploaded video belong to the signed-in user.
        SignedInUser.asha();
        String id = upload("privacy test");
        HomeActivity home = home();
        // pageOf scrolls the pager until the page showing this video is current.
        VideoPlayerFragment page = pageOf(home, id);
        click(page.getView().findViewById(R.id.ic_edit));
        // The privacy entry in the edit dialog toggles the video. Two presses go from public to
        // private and back, and each toast is awaited in turn.
        clickEditDialog(home, R.id.txt_change_privacy);
        await(() -> "The video is private now".equals(ShadowToast.getTextOfLatestToast()), "hidden");
        click(page.getView().findViewById(R.id.ic_edit));
        clickEditDialog(home, R.id.txt_change_privacy);
        await(() -> "The video is public now".equals(ShadowToast.getTextOfLatestToast()), "public again");
    }

    @Test
    public void anotherUsersVideoHasNoEditIcon() {
        SignedInUser.logIn("ben", "5550102");
        HomeActivity home = home();
        VideoPlayerFragment page = page(home);
        assertFalse("2".equals(videoOf(page).getUrl()));
        // The edit icon is gone on a page whose video was not uploaded by the signed-in user.
        assertEquals(View.GONE, page.getView().findViewById(R.id.ic_edit).getVisibility());
    }

    @Test
    public void deleteOwnVideoLeavesPagerAndRefreshesProfileGrid() {
        SignedInUser.asha();
        String id = upload("delete test");
        HomeActivity home = home();
        // The page count is taken before the delete so it can be compared after.
        int pages = home.pagerAdapter.getCount();
        List<Object> events = new ArrayList<>();
        // Collects every event the presenter posts, so the test can check for a VideoListEvent
        // that refreshes the profile grid.
        EventBus.Subscriber grid = events::add;
        home.presenter.register(grid);

        click(pageOf(home, id).getView().findViewById(R.id.ic_edit));
        clickEditDialog(home, R.id.txt_delete_video);

        await(() -> "Video deleted".equals(ShadowToast.getTextOfLatestToast()), "deleted toast");
        // The video is already deleted, so it is dropped from the list to spare teardown a second
        // delete.
        uploaded.remove(id);
        assertEquals(pages - 1, home.pagerAdapter.getCount());
        assertTrue(events.stream().anyMatch(e -> e instanceof VideoListEvent));
        // No VideoPlayerFragment may still hold the deleted video.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof VideoPlayerFragment && id.equals(videoOf((VideoPlayerFragment) f).getVideoId()));
        }
    }

    // ---- edit cart ----

    @Test
    public void editCartTakesFiveDownloadsThemAndOpensEditor() throws Exception {
        SignedInUser.asha();
        // Three own uploads are added before Home opens. The loop below then tries to add six
        // pages to a cart that stops at five.
        for (int i = 0; i < 3; i++) {
            upload("cart " + i);
        }
        HomeActivity home = home();
        for (int i = 0; i < 6; i++) {
            // Jumping without smooth scroll and then idling makes that page the resumed, visible
            // one that page() returns.
            home.mViewPager.setCurrentItem(i, false);
            idle();
            click(page(home).getView().findViewById(R.id.img_add_to_edit));
        }
        // The sixth add is refused: five videos stay selected, the counter reads 5 and the limit
        // notice shows in the window.
        assertEquals(5, SessionState.getInstance().getSelectedVideos().size());
        assertEquals("5", home.mEditCartCounter.getText().toString());
        assertTrue(viewShows(home.getWindow().getDecorView(), "You cannot add more videos to the edit cart"));

        // Tapping the cart opens the downloader bottom sheet, which starts the download service.
        click(home.mEditContainer);
        BottomSheetEditCartDownloader sheet = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof BottomSheetEditCartDownloader) {
                sheet = (BottomSheetEditCartDownloader) f;
            }
        }
        assertNotNull(sheet);
        Intent service;
        // Started services without an explicit component are skipped until the one aimed at a
        // component is found.
        do {
            service = shadowOf(app).getNextStartedService();
        } while (service.getComponent() == null);
        assertEquals(VideoDownloadService.class.getName(), service.getComponent().getClassName());
        // The service's intent is handled synchronously, so the downloads finish before the checks
        // that follow.
        Robolectric.buildIntentService(VideoDownloadService.class, service).create().handleIntent();
        idle();

        // The editor stands behind the SDK's licence: the sheet closes and the cart empties, then
        // the editor's result is handed back as it would return.
        assertFalse(sheet.isAdded());
        assertEquals(0, SessionState.getInstance().getSelectedVideos().size());
        // An empty file is created, so the path returned as the edit result exists.
        File edited = new File(app.getCacheDir(), "edited.mp4");
        new FileOutputStream(edited).close();
        // The edit result is delivered with request code 102 and RESULT_OK, carrying the file path
        // under edit_result.
        home.onActivityResult(102, Activity.RESULT_OK, new Intent().putExtra("edit_result", edited.getPath()));
        Intent upload = shadowOf(home).getNextStartedActivity();
        assertEquals(UploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(edited.getPath(), upload.getStringExtra("file_path"));
    }

    // ---- helpers ----

    private HomeActivity home(String... granted) {
        // Internet and storage are granted for every test. Any extra permissions are added before
        // the activity is built, so it sees them from the start.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (granted.length > 0) {
            shadowOf(app).grantPermissions(granted);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The feed loads from the backend after setup, so the wait lasts until the first page has
        // a view.
        await(() -> page(home) != null && page(home).getView() != null, "the feed's first page");
        return home;
    }

    static VideoPlayerFragment page(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // The current page is the one that is both user-visible and resumed. This returns null
            // while none is, which await tolerates.
            if (f instanceof VideoPlayerFragment && f.getUserVisibleHint() && f.isResumed()) {
                return (VideoPlayerFragment) f;
            }
        }
        return null;
    }

    private VideoPlayerFragment pageOf(HomeActivity home, String videoId) {
        // Pages are visited from index 0, idling after each jump. If no page matches, an
        // AssertionError is thrown.
        for (int i = 0; i < home.pagerAdapter.getCount(); i++) {
            home.mViewPager.setCurrentItem(i, false);
            idle();
            if (videoId.equals(videoOf(page(home)).getVideoId())) {
                return page(home);
            }
        }
        throw new AssertionError("no page for video " + videoId);
    }

    static ListItemVideo videoOf(VideoPlayerFragment page) {
        // The page's video is read from its fragment arguments under "video_item".
        return page.getArguments().getParcelable("video_item");
    }

    private BottomSheetShareItems shareSheet(HomeActivity home) {
        // Idling after the click lets the bottom sheet fragment be added before it is searched
        // for.
        click(page(home).getView().findViewById(R.id.btn_share));
        idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof BottomSheetShareItems) {
                return (BottomSheetShareItems) f;
            }
        }
        throw new AssertionError("no share sheet");
    }

    private void clickEditDialog(HomeActivity home, int id) {
        idle();
        // Every EditVideoDialog fragment present gets the click. Idling before lets the dialog
        // appear, and idling after lets the action run.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof EditVideoDialog) {
                click(f.getView().findViewById(id));
            }
        }
        idle();
    }

    private static void clickRow(RecyclerView list, String label) {
        // A RecyclerView that has not been laid out has no row views. Measuring it to exactly 1000
        // wide and at most 1000 tall, then laying it out, binds the rows that are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 1000);
        if (!clickText(list, label)) {
            throw new AssertionError("no row " + label);
        }
        idle();
    }

    private static boolean clickText(View view, String text) {
        // contentEquals compares the label with the view's CharSequence text, so styled text still
        // matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View row = view;
            // The label is usually inside a row whose listener is on a parent. This climbs to the
            // nearest ancestor with a listener, or to the top view if none has one.
            while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
                row = (View) row.getParent();
            }
            click(row);
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The same depth-first search as clickText, but it only reports whether the text is present.
     */
    private static boolean viewShows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (viewShows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, and it must still be showing.
        return dialog != null && dialog.isShowing() && viewShows(dialog.getWindow().getDecorView(), text);
    }

    private Intent awaitStarted(HomeActivity home, String action) {
        // A one-element array lets the lambda record its find.
        Intent[] found = new Intent[1];
        await(() -> {
            Intent next;
            // Each poll drains the whole queue. The last match wins, and any intents that do not
            // match are used up.
            while ((next = shadowOf(home).getNextStartedActivity()) != null) {
                // With a null action, any intent with an explicit component matches; otherwise the
                // action must be equal.
                if (action == null ? next.getComponent() != null : action.equals(next.getAction())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        }, action);
        return found[0];
    }

    /** An app that takes ACTION_SEND of video/mp4, as the package manager would list it. */
    private void addShareTarget(String packageName, String activityName) {
        // Package, name, task affinity and application info are filled in so that resolved entries
        // carry the package the share code reads.
        ActivityInfo info = new ActivityInfo();
        info.packageName = packageName;
        info.name = activityName;
        info.taskAffinity = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).addOrUpdateActivity(info);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("video/mp4");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName(packageName, activityName), filter);
    }

    /** Uploads a small video as the logged-in user through the app's ApiClient; deleted after the test. */
    private String upload(String title) {
        try {
            // The temp file holds only a short text, not real video data, and is sent as the
            // upload's file.
            File file = File.createTempFile("own", ".mp4");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(("own video: " + title).getBytes());
            }
            VideoUploadResponse answer = ApiAnswer.<VideoUploadResponse>of(cb -> ApiClient.getInstance().uploadVideo(file.getPath(), title, title,
                    null, "", null, null, 3, cb));
            // The numeric id is kept as a string because the pages' video ids are compared as
            // strings.
            String id = String.valueOf(answer.getData().getVideoId());
            uploaded.add(id);
            return id;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done, String what) {
        // There are 500 tries with a 20 ms sleep between them, about ten seconds plus idle time,
        // before failing with the name of what was awaited.
        for (int i = 0; i < 500; i++) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("waited in vain for " + what);
    }
}
