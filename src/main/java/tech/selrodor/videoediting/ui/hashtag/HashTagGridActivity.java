/*
 * Shows the videos tagged with one hashtag, taken from the "hashtag" extra, as a three-column
 * paged grid with an optional banner pager and description, and starts the record, edit and upload
 * flow from this screen. onCreate strips '#' and requests page one. Every request goes through
 * buildHashtagRequest, which advances pageNumber and sets loading. Its answer comes back through
 * HashTagVideoCallback, which is given this activity and can reach the package-private fields and
 * methods such as updateVideoList, showBanners and showDescription. Camera, album and editor
 * results return through onActivityResult, which dispatches on request code to the handlers
 * registered in onCreate.
 */
package tech.selrodor.videoediting.ui.hashtag;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.rd.vecore.exception.InvalidArgumentException;
import com.rd.veuisdk.SdkEntry;

import app.cache.AnalyticsTracker;
import app.cache.LoginChecker;
import app.network.api.ApiClient;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.network.request.HomeVideoRequest;
import tech.selrodor.videoediting.network.request.VideoOperationRequest;
import tech.selrodor.videoediting.network.response.Banner;
import tech.selrodor.videoediting.network.response.FcmResponse;
import tech.selrodor.videoediting.network.response.GeneralVideoResponse;
import tech.selrodor.videoediting.network.response.GeneralVideoResponseContent;
import tech.selrodor.videoediting.network.response.VideoItem;
import tech.selrodor.videoediting.rdSdk.OsdTextBuilder;
import tech.selrodor.videoediting.ui.HomeActivity;
import tech.selrodor.videoediting.ui.adapter.BannerPagerAdapter;
import tech.selrodor.videoediting.ui.adapter.HomeVideoAdapter;
import tech.selrodor.videoediting.ui.home.VideoControlActivity;
import tech.selrodor.videoediting.ui.model.ListItemHomeVideo;
import tech.selrodor.videoediting.ui.model.ListItemVideo;
import tech.selrodor.videoediting.ui.model.ListItemVideoProgress;
import tech.selrodor.videoediting.ui.model.ListItemVideoThumb;
import tech.selrodor.videoediting.ui.profile.ProfileActivity;
import tech.selrodor.videoediting.ui.promo.PromotionsActivity;
import tech.selrodor.videoediting.ui.search.SearchFragment;
import tech.selrodor.videoediting.ui.upload.UploadActivity;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.NetworkUtils;
import tech.selrodor.videoediting.utils.StringUtils;
import tech.selrodor.videoediting.widget.ExpandableTextView;

/**
 * Search selections are ignored here. Thumbnail taps open HomeActivity with the latest response's
 * videos, and banner taps are routed by banner type in handleBannerClick.
 */
public class HashTagGridActivity extends VideoControlActivity implements SearchFragment.OnVideoSelectedListener, HomeVideoAdapter.ThumbClickListener, BannerPagerAdapter.OnBannerClickListener {
    TextView mTxtHashTag;
    TextView mTxtVideoCount;
    RecyclerView mVideoList;
    TextView mNoVideoFound;
    ViewPager mViewPager;
    TabLayout mIndicator;
    RelativeLayout mBannerContainer;
    ExpandableTextView mExpandableTextView;
    TextView mExpandView;
    ImageView mDownArrow;
    HomeVideoAdapter videoAdapter;
    /**
     * Null until the first page is shown. setupVideoList hands this null to the adapter, and
     * updateVideoList then creates the list, passes it with setItems and afterwards appends to it
     * in place.
     */
    ArrayList<ListItemHomeVideo> items;
    /**
     * Latest page response; this class only reads it. loadNextPage requests nothing while it is
     * null, and buildHomeVideoList builds the full-screen list from this response's data only, not
     * from every page held in items.
     */
    GeneralVideoResponse videoResponse;
    /**
     * Page count compared against pageNumber: isLastPage needs the two to be equal, and
     * loadNextPage needs totalPages to be greater.
     */
    int totalPages;
    private String hashtag;
    private String bannerImage;
    private Timer bannerTimer;


    /**
     * pageNumber is advanced when a request is built, so during an answer it is the page just
     * fetched. With totalPages 3, the third answer gives true, and toListItems then adds no
     * progress footer.
     */
    final boolean isLastPage() {
        return pageNumber == totalPages;
    }

    private void setupVideoList() {
        // Three columns per row; per-item span sizes come from HashTagSpanSizeLookup.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSpanSizeLookup(new HashTagSpanSizeLookup(this));
        mVideoList.setLayoutManager(manager);
        mVideoList.setHasFixedSize(true);
        mVideoList.setNestedScrollingEnabled(true);
        videoAdapter = new HomeVideoAdapter(items, this);
        mVideoList.setAdapter(videoAdapter);

        mVideoList.addOnScrollListener(new HashTagScrollListener(this));
    }

    /**
     * One handler per request code. onActivityResult calls it with the result code and the result
     * Intent, which may be null.
     */
    private interface ResultHandler {
        void handleResult(Context context, int resultCode, Intent data);
    }

    /**
     * Created lazily by registerResultHandler and filled at the end of onCreate; a request code
     * with no entry goes only to super.onActivityResult.
     */
    private SparseArray<ResultHandler> resultHandlers;
    /**
     * Last page requested, 0 before any request. The first request sends 1, because
     * buildHashtagRequest increments the value before putting it in the request.
     */
    int pageNumber;
    /** True from a page request until its answer, so a scroll meanwhile asks for no other page. */
    boolean loading;
    /**
     * Index of the clicked video in the list from buildHomeVideoList, sent as "current_position".
     * If no item matches, it keeps its previous value, which starts at 0.
     */
    private int currentPosition;
    /**
     * Request code for the editor: editResultHandler is registered under it, and startEditing
     * passes it to SdkEntry.editMedia.
     */
    private final int editRequestCode = 102;

    // Request codes: 111 camera, 101 album, 102 editor
    private void registerResultHandlers() {
        registerResultHandler(111, cameraResultHandler);
        registerResultHandler(101, galleryResultHandler);
        registerResultHandler(editRequestCode, editResultHandler);
    }

    /**
     * Swaps the grid for the empty text; nothing in this class makes the grid visible again.
     */
    final void showNoVideoFound() {
        mVideoList.setVisibility(View.GONE);
        mNoVideoFound.setVisibility(View.VISIBLE);
    }

    /**
     * A description that StringUtils.isEmpty rejects leaves the text view, expand label and arrow
     * in their layout state; otherwise all three are shown and the text is set.
     */
    final void showDescription(String description) {
        if (!StringUtils.isEmpty(description)) {
            mExpandableTextView.setVisibility(View.VISIBLE);
            findViewById(R.id.txt_expand).setVisibility(View.VISIBLE);
            findViewById(R.id.img_down_arrow).setVisibility(View.VISIBLE);
            mExpandableTextView.setText(description);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        ResultHandler handler = resultHandlers.get(requestCode);
        if (handler != null) {
            handler.handleResult(this, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Camera answer under 111. Result code 10 is logged as a gallery choice and opens the album
     * under 101, so galleryResultHandler receives its answer. RESULT_OK reads the video and
     * picture path extras, puts both into the list as read, and lets startEditing choose from
     * them. Any other code is logged as a cancelled recording.
     */
    private ResultHandler cameraResultHandler = (context, resultCode, data) -> {
        if (resultCode == 10) {
            AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_new_video), getString(R.string.event_choose_from_gallery), null);

            initSingleMediaSdk();
            SdkEntry.openAlbum(HashTagGridActivity.this, 1, 101);

        } else if (resultCode == RESULT_OK) {
            AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_new_video), getString(R.string.event_camera_captured), null);

            ArrayList<String> selectedMedia = new ArrayList<>();
            String videoPath = data.getStringExtra("intent_key_video_path");
            String imagePath = data.getStringExtra("intent_key_picture_path");
            selectedMedia.add(videoPath);
            selectedMedia.add(imagePath);

            startEditing(context, selectedMedia, videoPath, imagePath);
        } else {
            AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_new_video), getString(R.string.event_canceled_video_recording), null);
        }
    };

    /**
     * Album answer under 101. Result code 11 and RESULT_CANCELED both reopen the camera under 111,
     * so leaving the album returns to recording. RESULT_OK passes the "album_result" list with
     * null paths, which makes startEditing always open the editor. Other codes do nothing.
     */
    private ResultHandler galleryResultHandler = (context, resultCode, data) -> {
        if (resultCode == 11) {
            AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_new_video), getString(R.string.event_back_to_camera_from_gallery), null);
            initCameraSdk(false);
            SdkEntry.record(context, 111);
        } else if (resultCode == RESULT_OK) {
            AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_new_video), getString(R.string.event_video_selected_from_gallery), null);
            startEditing(context, data.getStringArrayListExtra("album_result"), null, null);
        } else if (resultCode == RESULT_CANCELED) {
            initCameraSdk(false);
            SdkEntry.record(context, 111);
        }
    };

    /**
     * Editor answer under 102. Only RESULT_OK with data and a non-null "edit_result" path opens
     * UploadActivity. RESULT_OK with a missing path logs success and stops there, and every other
     * case is logged as a cancelled edit.
     */
    private ResultHandler editResultHandler = (context, resultCode, data) -> {
        if (resultCode == RESULT_OK && data != null) {
            AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_new_video), getString(R.string.event_edit_video_success), null);

            String filePath = data.getStringExtra("edit_result");
            if (filePath != null) {
                Intent intent = new Intent(HashTagGridActivity.this, UploadActivity.class);
                intent.putExtra("file_path", filePath);
                // This extra is the header text, which is the hash symbol string followed by the
                // tag, not the bare value held in hashtag.
                intent.putExtra("hashtag", mTxtHashTag.getText().toString());
                startActivity(intent);
            }
        } else {
            AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_new_video), getString(R.string.event_edit_video_canceled), null);
        }
    };

    /**
     * Registers OsdTextBuilder with empty text and calls initSdk and initCameraSdk(false) before
     * recording; the capture answer comes back under 111 to cameraResultHandler.
     */
    private void openRecorder() {
        SdkEntry.registerOSDBuilder(OsdTextBuilder.class);
        OsdTextBuilder.setText("");
        initSdk();
        initCameraSdk(false);
        SdkEntry.record(HashTagGridActivity.this, 111);
    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 2 is the storage request from onCreateVideoClicked, and each returned permission is
        // handled on its own. A grant starts SDK initialization if SdkEntry reports none, then
        // opens the recorder 3 s later through a Handler. A denial shows the permission dialog.
        if (requestCode == 2) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted();

                    AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_permission),
                            getString(R.string.event_storage_permission_granted), getString(R.string.event_new_video));
                    if (!SdkEntry.isInitialized()) {
                        ((VideoEditApp) getApplication()).initSdk();
                    }
                    new Handler().postDelayed(this::openRecorder, 3000);
                } else {
                    AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_permission),
                            getString(R.string.event_storage_permission_denied), getString(R.string.event_new_video));

                    DialogUtils.showDialog(HashTagGridActivity.this, getString(R.string.permission_required), getString(R.string.storage_permission_description), null);
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hash_tag_grid);
        // Views are bound before anything else, because the first request below already writes the
        // header text views.
        ButterKnife.bind(this);

        // Reads the "hashtag" extra, which is needed for loading, the optional "source" for the
        // open event, and "banner_image".
        hashtag = getIntent().getStringExtra("hashtag");
        Bundle logEventBundle = new Bundle();
        logEventBundle.putString("hashtag", hashtag);
        if (getIntent().hasExtra("source")) {
            logEventBundle.putString("source", getIntent().getStringExtra("source"));
        }
        logEvent("HashtagScreenOpen", logEventBundle);
        bannerImage = getIntent().getStringExtra("banner_image");
        initToolbar();

        setHomeButtonEnabled(true);
        if (StringUtils.isNotEmpty(hashtag)) {
            // Every '#' is removed, so "#dance" becomes "dance" and "#a#b" becomes "ab". An empty
            // tag skips the request and the title, leaving an empty grid.
            hashtag = hashtag.replaceAll("#", "");

            // The first page is requested before the list is set up; the response arrives through
            // HashTagVideoCallback.
            if (videoResponse == null) {
                loadHashtagVideos(hashtag, true);
            }
            setToolbarTitle(getString(R.string.hash_symbol) + hashtag);
        }

        // Creates videoAdapter, which updateVideoList uses when the first answer arrives.
        setupVideoList();
        // onActivityResult reads resultHandlers directly, so the registration has to happen in
        // onCreate before any result can be delivered.
        registerResultHandlers();

    }

    private boolean isLoggedIn() {
        return LoginChecker.getInstance().isLoggedIn();
    }

    /**
     * Below Android M it opens the recorder with no runtime check. From M on, a missing storage
     * permission is requested under code 2. A held permission opens the recorder only if the SDK
     * is already initialized; otherwise an error dialog is shown without trying to initialize it.
     */
    public void onCreateVideoClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("hashtag", hashtag);
        logEvent("HashtagScreenCreateVideoClick", bundle);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);
            } else if (SdkEntry.isInitialized()) {
                openRecorder();
            } else {
                DialogUtils.showDialog(this, getString(R.string.error), getString(R.string.something_not_right), null);
            }
        } else {
            openRecorder();
        }
    }

    /**
     * Each call advances pageNumber and sets loading as side effects, so it must be called exactly
     * once per request that is actually sent; every page asks for 15 records.
     */
    private HomeVideoRequest buildHashtagRequest(String hashtag) {
        HomeVideoRequest request = new HomeVideoRequest();
        request.setHashtag(hashtag);
        int recordsInPage = 15;
        request.setRecordsInPage(recordsInPage);
        // A failed request takes the page back (HashTagVideoCallback.onError).
        pageNumber = pageNumber + 1;
        loading = true;
        request.setPageNumber(pageNumber);
        return request;
    }

    private void openProfileFromFcm(FcmResponse response) {
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("fcm_data", response);
        startActivity(intent);
    }

    private void openProfile(String userId) {
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("launch_type", 1);
        intent.putExtra("user_id", userId);
        startActivity(intent);
    }

    /**
     * Shows a loader and fetches one video by id, and HashTagOpenVideoCallback receives the
     * answer. With no network, only the no-network dialog is shown.
     */
    private void loadVideoById(String videoId) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            DialogUtils.showLoader(HashTagGridActivity.this, getString(R.string.loading));
            VideoOperationRequest videoOperationRequest = new VideoOperationRequest();

            videoOperationRequest.setVideoId(videoId);
            ApiClient.getInstance().fetchVideo(videoOperationRequest, new HashTagOpenVideoCallback(this));
        } else {
            DialogUtils.showNoNetworkDialog(HashTagGridActivity.this);
        }
    }

    private void loadVideoIfPresent(String videoId) {
        if (!StringUtils.isEmpty(videoId)) {
            loadVideoById(videoId);
        }
    }

    /**
     * Copies the comment id, hashtag, image URL, user id, video id and type; the banner's link URL
     * is not carried over.
     */
    private FcmResponse toFcmResponse(Banner banner) {
        FcmResponse response = new FcmResponse();
        response.setCommentId(banner.getCommentId());
        response.setHashtag(banner.getHashtag());
        response.setImage(banner.getImageUrl());
        response.setUserID(banner.getUserID());
        response.setVideoId(banner.getVideoId());
        response.setType(banner.getType());
        return response;
    }

    private void openPromotion(String link) {
        Intent intent = new Intent(this, PromotionsActivity.class);
        intent.putExtra("web_url", link);
        startActivity(intent);
    }

    private void openHashtag(Banner banner) {
        Intent intent = new Intent(this, HashTagGridActivity.class);
        intent.putExtra("hashtag", banner.getHashtag());
        startActivity(intent);
    }

    /**
     * Routes a banner tap by its numeric type. Types 1 and 2 open the profile screen with the
     * banner data only when logged in and otherwise do nothing; 5, 6, 7 and 11 do the same but
     * send a logged-out user to login with source "hashtag_screen". Types 3 and 8 load the
     * banner's video if it has an id. Type 4 opens the user profile with no id check and 9 with
     * one, 10 opens a new copy of this screen for the banner's tag, and 12 opens the link. Any
     * other type is ignored.
     */
    private void handleBannerClick(Banner banner) {
        switch (banner.getType()) {
            case 1:
            case 2:
                if (isLoggedIn()) {
                    openProfileFromFcm(toFcmResponse(banner));
                }
                break;
            case 3:
                loadVideoIfPresent(banner.getVideoId());
                break;
            case 4:
                openProfile(banner.getUserID());
                break;
            case 8:
                loadVideoIfPresent(banner.getVideoId());
                break;
            case 9:
                if (!StringUtils.isEmpty(banner.getUserID())) {
                    openProfile(banner.getUserID());
                }
                break;
            case 10:
                if (!StringUtils.isEmpty(banner.getHashtag())) {
                    openHashtag(banner);
                }
                break;
            case 5:
            case 6:
            case 7:
            case 11:
                if (LoginChecker.getInstance().isLoggedIn()) {
                    openProfileFromFcm(toFcmResponse(banner));
                } else {
                    openLogin("hashtag_screen");
                }
                break;
            case 12:
                openPromotion(banner.getUrl());
                break;
        }
    }

    /**
     * The toggle runs first, so the label and the arrow rotation (0 when expanded, 180 when
     * collapsed) follow the new state. view must be the clicked TextView.
     */
    public void onExpandDescriptionClicked(View view) {
        mExpandableTextView.toggleExpanded();
        ((TextView) view).setText(getString(mExpandableTextView.isExpanded()
                ? R.string.expand : R.string.collapse));
        mDownArrow.setRotation(mExpandableTextView.isExpanded() ? 0 : 180);
    }

    /**
     * showLoading is true only for the first page from onCreate, which shows a loader and a header
     * with count 0 until the answer arrives. With no network, buildHashtagRequest is never called,
     * so pageNumber and loading stay unchanged and a later loadNextPage can request the same page
     * again.
     */
    private void loadHashtagVideos(String hashtag, boolean showLoading) {

        if (NetworkUtils.isNetworkAvailable(this)) {
            if (showLoading) {
                DialogUtils.showLoader(HashTagGridActivity.this, getString(R.string.loading));
                showHashtagHeader(0, hashtag);
            }
            ApiClient.getInstance().fetchHomeVideos(buildHashtagRequest(hashtag),
                    new HashTagVideoCallback(this, showLoading, hashtag));
        } else {
            DialogUtils.showNoNetworkDialog(HashTagGridActivity.this);
        }
    }

    /**
     * Hides the banner area first, so an answer with null or empty banners leaves it hidden. The
     * height is set once layout has given the container a width, at width / 1.5; for example, a
     * 1080 px wide container becomes 720 px high.
     */
    void showBanners(GeneralVideoResponse videoResponse) {
        mBannerContainer.setVisibility(View.GONE);
        if (videoResponse != null && videoResponse.getBanners() != null &&
                videoResponse.getBanners().size() > 0) {
            mBannerContainer.setVisibility(View.VISIBLE);
            mBannerContainer.post(() -> {
                int height = (int) (mBannerContainer.getWidth() / 1.5);
                mBannerContainer.getLayoutParams().height = height;
                mBannerContainer.requestLayout();
            });


            mViewPager.setAdapter(new BannerPagerAdapter(HashTagGridActivity.this,
                    videoResponse.getBanners(), HashTagGridActivity.this));
            // The indicator shows one tab per pager page; true makes it refresh when the pager's
            // adapter changes.
            mIndicator.setupWithViewPager(mViewPager, true);
            // First rotation after 4 s, then every 6 s; each call here replaces the previous Timer.
            if (bannerTimer != null) {
                bannerTimer.cancel();
            }
            bannerTimer = new Timer();
            bannerTimer.scheduleAtFixedRate(new BannerRotationTask(), 4000, 6000);
        }
    }

    /**
     * config.editMode picks between the editor and plain media selection. Mode 2 with a video
     * path, or mode 1 with an image path, calls SdkEntry.selectMedia. Every other case, including
     * the gallery's null paths, opens the editor under editRequestCode.
     */
    private void startEditing(Context context, ArrayList<String> selectedMedia, String videoPath, String imagePath) {
        int editMode = config.editMode;

        boolean edit = true;
        if (editMode == 2) {
            if (videoPath != null) {
                edit = false;
            }
        } else if (editMode == 1) {
            if (imagePath != null) {
                edit = false;
            }

        }
        if (edit) {
            initSdk();
            try {
                // The editor result comes back under editRequestCode to editResultHandler; on
                // InvalidArgumentException an error dialog is shown.
                SdkEntry.editMedia(context, selectedMedia, editRequestCode);
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
                DialogUtils.showDialog(HashTagGridActivity.this, getString(R.string.error), getString(R.string.something_not_right), null);
            }
        } else {
            SdkEntry.selectMedia(context);
        }
    }

    /**
     * Logs the click, then opens HomeActivity with launch_type 2 and the videos of the latest
     * response.
     */
    public void openVideoThumb(ListItemVideoThumb videoThumb) {
        Bundle bundle = new Bundle();
        bundle.putString("video_id", videoThumb.getVideo().getId());
        bundle.putString("hashtag", hashtag);
        bundle.putString("source", "hashtag_screen");
        logEvent("SmallVideoClick", bundle);

        Intent intent = new Intent(this, HomeActivity.class);
        // The list is built before "current_position" is put, because building it is what sets
        // currentPosition for this click.
        intent.putExtra("video_list", buildHomeVideoList(videoThumb));
        intent.putExtra("launch_type", 2);
        intent.putExtra("current_position", currentPosition);
        startActivity(intent);
    }

    // Builds the full-screen list and remembers the position of the clicked video
    private ArrayList<ListItemHomeVideo> buildHomeVideoList(ListItemVideoThumb videoThumb) {
        ArrayList<ListItemHomeVideo> videoList =
                new ArrayList<>(videoResponse.getContent().getData().size());
        // position counts from 1 and is reduced by one on a match, so the third item gives
        // currentPosition 2.
        int position = 0;
        for (VideoItem videoItem : videoResponse.getContent().getData()) {
            position++;
            ListItemVideo video = new ListItemVideo();
            // A clicked thumb with a null id matches nothing, so no item is featured and
            // currentPosition keeps its earlier value.
            if (videoThumb.getVideo().getId() != null && videoThumb.getVideo().getId().equals(videoItem.getId())) {
                video.setFeatured(true);
                currentPosition = position - 1;
            }
            video.setVideoId(videoItem.getId());
            video.setTitle(videoItem.getVideoUrl());
            video.setLikeCount(videoItem.getPrivacy());
            video.setPreviewUrl(videoItem.getAudioId());
            video.setShareUrl(videoItem.getAudioName());
            video.setThumbnailUrl(videoItem.getUsername());
            video.setCategory(videoItem.getUniqueUsername());
            video.setUrl(videoItem.getUserId());
            video.setDescription(videoItem.getTitle());
            video.setCommentCount(videoItem.getCanDownload());
            video.setViewCount(videoItem.getViewedCount());
            video.setCommentsEnabled(videoItem.isCurrentUserFollowed());
            video.setPlayable(videoItem.isUserLiked());
            video.setStartTime(videoItem.getLikeCount());
            video.setTimestamp(videoItem.getShareCount());
            video.setEndTime(videoItem.getCommentCount());
            video.setChannelName(videoItem.getProfilePic());
            videoList.add(video);
        }
        return videoList;
    }

    /**
     * With count 42, the count line reads "42 " followed by the videos string.
     */
    private void showHashtagHeader(int count, String hashtag) {
        mTxtHashTag.setText(getString(R.string.hash_symbol) + hashtag);
        String videoText = count + " " + getString(R.string.videos);
        mTxtVideoCount.setText(videoText);
    }

    /**
     * The first call creates items and hands it to the adapter; later calls drop a trailing
     * progress footer and append the new page. Example: 15 thumbs plus a footer are held, and a
     * non-last page of 15 arrives. The footer at index 15 is removed, 16 items are appended, and
     * positions 15 to 30 are reported as inserted.
     */
    void updateVideoList(GeneralVideoResponse videoResponse, String hashtag) {
        showHashtagHeader(videoResponse.getContent().getTotalRecords(), hashtag);
        ArrayList<ListItemHomeVideo> newItems = toListItems(videoResponse.getContent(), isLastPage());
        if (items == null) {
            items = new ArrayList<>();
            items.addAll(toListItems(videoResponse.getContent(), isLastPage()));
            videoAdapter.setItems(items);
            videoAdapter.notifyDataSetChanged();
        } else if (videoAdapter != null) {
            int sizeBeforeUpdate = items.size();
            // The footer is removed only if the list ends with one, so a list that already ended
            // at the last page is appended to unchanged.
            if (items.size() > 0 && items.get(items.size() - 1) instanceof ListItemVideoProgress) {
                items.remove(items.size() - 1);
                videoAdapter.notifyItemRemoved(sizeBeforeUpdate - 1);
            }
            items.addAll(newItems);
            videoAdapter.notifyItemRangeInserted(items.size() - newItems.size(), newItems.size());
        }
    }

    /**
     * Wraps each VideoItem in a thumbnail item and appends a progress footer unless isLastPage is
     * true; an empty page that is not the last yields the footer alone.
     */
    ArrayList<ListItemHomeVideo> toListItems(GeneralVideoResponseContent content,
                                                     boolean isLastPage) {
        ArrayList<ListItemHomeVideo> listItems =
                new ArrayList<>(content.getData().size());
        for (VideoItem videoItem : content.getData()) {
            ListItemVideoThumb videoThumb = new ListItemVideoThumb();
            videoThumb.setVideo(videoItem);
            listItems.add(videoThumb);
        }
        if (!isLastPage) {
            listItems.add(new ListItemVideoProgress());
        }
        return listItems;
    }

    /**
     * Left empty: search selections cause no action on this screen.
     */
    @Override
    public void onVideoSelected(ListItemVideoThumb videoThumb, GeneralVideoResponse videoResponse) {
    }

    @Override
    public void onThumbClicked(ListItemVideoThumb videoThumb) {
        openVideoThumb(videoThumb);
    }

    @Override
    public void onBannerClick(Banner banner) {
        handleBannerClick(banner);
    }

    /**
     * Asks for the next page only when a response is held with non-null data, no request is in
     * flight and pages remain. With totalPages 4 and pageNumber 4, nothing is sent.
     */
    public void loadNextPage() {
        if (videoResponse != null && videoResponse.getContent().getData() != null && !loading && totalPages > pageNumber) {
            loadHashtagVideos(hashtag, false);
        }
    }

    // Advances the banner pager, wrapping back to the first banner
    private class BannerRotationTask extends TimerTask {

        @Override
        public void run() {
            // Timer tasks run on the timer's own thread, so the pager is changed on the UI thread.
            // It advances one page and returns to 0 after the last: with 3 banners it shows 0, 1,
            // 2, 0. Null banners also reset it to 0.
            runOnUiThread(() -> {
                if (videoResponse.getBanners() != null && mViewPager.getCurrentItem() < videoResponse.getBanners().size() - 1) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                } else {
                    mViewPager.setCurrentItem(0);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the banner Timer, whose thread would otherwise keep posting page changes after
        // the activity is destroyed.
        if (bannerTimer != null) {
            bannerTimer.cancel();
            bannerTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Creates the map on first use; registering a code again replaces its handler.
     */
    private void registerResultHandler(int requestCode, ResultHandler handler) {
        if (resultHandlers == null) {
            resultHandlers = new SparseArray<>();
        }
        resultHandlers.put(requestCode, handler);
    }

    @Override
    protected void logEvent(String eventName, Bundle bundle) {
        // Sends the event straight to the AnalyticsTracker singleton without calling the
        // superclass.
        AnalyticsTracker.getInstance().logEvent(eventName, bundle);
    }

    @Override
    protected void showSavedVideo(String eventName, String propertyName, String propertyValue) {

    }
}
