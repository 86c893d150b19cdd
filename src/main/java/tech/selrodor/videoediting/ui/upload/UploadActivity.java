/*
 * Screen where the user titles an edited video, chooses public or private, and then shares it or
 * saves it as a draft. The launch intent supplies the video path, audio info and duet user id.
 * onNewIntent or EditResultReceiver may replace them, and they are forwarded to VideoUploadService
 * once the user is logged in and online. Privacy is chosen in PrivacySelectionDialog, which
 * reports back through onPrivacyChanged. Publishing starts the service and returns to
 * HomeActivity. Confirming the back dialog deletes the video file.
 */
package tech.selrodor.videoediting.ui.upload;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.rd.veuisdk.model.AudioMusicInfo;

import app.event.model.VideoListEvent;
import app.cache.AnalyticsTracker;
import app.cache.LoginChecker;

import java.io.File;

import lib.text.tag.highlight.TextHighlighter;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.rdSdk.ConfigData;
import tech.selrodor.videoediting.service.VideoUploadService;
import tech.selrodor.videoediting.ui.HomeActivity;
import tech.selrodor.videoediting.ui.auth.LoginActivity;
import tech.selrodor.videoediting.ui.base.BaseActivity;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.MessageUtils;
import tech.selrodor.videoediting.utils.NetworkUtils;
import tech.selrodor.videoediting.utils.StringUtils;

public class UploadActivity extends BaseActivity implements PrivacySelectionDialog.PrivacyListener {

    String filePath;
    String duetUserId;
    boolean shareRequested;
    boolean draftRequested;
    AudioMusicInfo audioInfo;
    TextView mPrivacyLabel;
    EditText mTitleEditText;
    ImageView mVideoThumbImg;
    private int launchType;
    private int privacy;

    private ConfigData config;
    /**
     * Holds this activity; its onReceive writes filePath, audioInfo and duetUserId and may call
     * publishVideo.
     */
    BroadcastReceiver editResultReceiver = new EditResultReceiver(this);

    private void setupTitleInputFilter() {
        int accentColor = ContextCompat.getColor(this, R.color.black);
        // Attaches a highlighter in black to the title field, with an empty match callback; the
        // three trailing characters are passed to it as given.
        TextHighlighter.Factory.create(accentColor, (match) -> {
        }, '_', '$', '-').attach(mTitleEditText);
    }


    private void goHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("source", "upload_screen");
        startActivity(intent);
        finish();
    }

    private void goToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("source", "upload_screen");
        intent.putExtra("loginFromOtherPlace", true);
        startActivity(intent);
    }

    final void loadThumbnail() {
        RequestBuilder<Drawable> thumbnailUrl = Glide.with(this).load(filePath);
        // Disk and memory caching are both skipped, so a file rewritten at the same path is
        // decoded again instead of being served from cache.
        thumbnailUrl.apply(new RequestOptions().placeholder(R.drawable.ic_gallery_empty1).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true));
        thumbnailUrl.into(mVideoThumbImg);
    }

    private void showPrivacyDialog() {
        // The dialog starts from the current privacy value, so reopening it shows the last choice.
        PrivacySelectionDialog dialog = PrivacySelectionDialog.newInstance(privacy);
        dialog.setListener(this);
        dialog.show(getSupportFragmentManager(), "");
    }

    public void onPrivacyClicked() {
        showPrivacyDialog();
    }

    @Override
    public void onBackPressed() {
        DialogUtils.DialogButtonListener buttonListener = new DialogUtils.DialogButtonListener() {

            @Override
            public void onPositiveClicked() {
                // On confirmation it posts a list event, leaves through the superclass, then
                // deletes the local video file; the boolean result of delete is ignored.
                presenter.post(new VideoListEvent());
                superOnBackPressed();
                new File(filePath).delete();
            }

            @Override
            public void onNegativeClicked() {
            }
        };
        DialogUtils.showDoubleButtonDialog(this, getString(R.string.leave_qn), getString(R.string.sure_to_go_back), getString(R.string.okay), getString(R.string.cancel), buttonListener);
    }

    /**
     * Lets the anonymous dialog listener reach the superclass onBackPressed, bypassing this
     * class's confirmation dialog.
     */
    void superOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        shareRequested = false;
        // Only onDraftClicked sets draftRequested. EditResultReceiver checks it before
        // shareRequested.
        draftRequested = false;
        // 0 means public here, matching the convention of PrivacySelectionDialog and
        // onPrivacyChanged.
        privacy = 0;
        // Binding must come before setupTitleInputFilter and loadThumbnail, because both use views
        // that binding assigns.
        ButterKnife.bind(this);
        setupTitleInputFilter();

        config = new ConfigData();
        if (getIntent() != null) {
            launchType = getIntent().getIntExtra("launch_type", 0);
            filePath = getIntent().getStringExtra("file_path");
            audioInfo = getIntent().getParcelableExtra("audio_info");
            duetUserId = getIntent().getStringExtra("duet_user_id");
            String hashtag = getIntent().getStringExtra("hashtag");
            loadThumbnail();
            // A non-empty hashtag extra prefills the title; otherwise the title field keeps its
            // layout default.
            if (!StringUtils.isEmpty(hashtag)) {
                mTitleEditText.setText(hashtag);
            }
        }
        initToolbar();
        setToolbarTitle(getString(R.string.upload));
        setHomeButtonEnabled(true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onDraftClicked() {
        AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_share_video), getString(R.string.event_draft_click), "");
        draftRequested = true;
        // If the user is logged out this opens login instead, and draftRequested stays true, so a
        // later edit result broadcast publishes as a draft.
        publishVideo(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent that carries file_path replaces the video data; the thumbnail is not
        // reloaded here.
        if (intent.getStringExtra("file_path") != null) {
            audioInfo = intent.getParcelableExtra("audio_info");
            filePath = intent.getStringExtra("file_path");
            duetUserId = intent.getStringExtra("duet_user_id");
        }

    }

    public void onShareClicked() {
        AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_share_video), getString(R.string.event_share_click), "");
        shareRequested = true;
        publishVideo(false);
    }

    final void publishVideo(boolean saveToDrafts) {
        // Logged-out users are sent to login without an upload, and the request flags are left as
        // they were.
        if (LoginChecker.getInstance().isLoggedIn()) {
            startUploadService(filePath, saveToDrafts);
        } else {
            goToLogin();
        }
    }

    private void startUploadService(String video, boolean saveToDrafts) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            String title = mTitleEditText.getText().toString().trim();
            Intent i = new Intent(this, VideoUploadService.class);
            // Drafts are sent with launch type 3. A share from a screen launched with type 3 is
            // sent as type 4; in every other case the service intent carries no launch type.
            if (saveToDrafts) {
                MessageUtils.showToast(this, getString(R.string.draft_saved));
                i.putExtra("launch_type", 3);
            } else {
                if (getIntent().getIntExtra("launch_type", 0) == 3) {
                    i.putExtra("launch_type", 4);
                }
            }

            i.putExtra("video_url", video);
            i.putExtra("title", title);
            i.putExtra("audio_info", audioInfo);
            i.putExtra("duet_user_id", duetUserId);
            i.putExtra("privacy", privacy);
            startService(i);
            // goHome finishes this activity, so each successful publish ends the screen right
            // after the service starts.
            goHome();

        } else {
            // When offline, any open progress dialog is closed and a no-network dialog is shown;
            // nothing is uploaded.
            DialogUtils.dismissProgressDialog();
            DialogUtils.showNoNetworkDialog(this);
        }
    }

    @Override
    public void onPrivacyChanged(int privacy) {
        this.privacy = privacy;
        // Any value other than 1 is labelled public, in line with how the dialog draws its ticks.
        if (this.privacy == 1) {
            mPrivacyLabel.setText(R.string.privacy_private);
        } else {
            mPrivacyLabel.setText(R.string.privacy_public);
        }
    }

}
