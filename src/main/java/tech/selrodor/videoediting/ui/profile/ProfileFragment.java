/*
 * Shows a profile screen with a header, follow or edit controls and a paged grid of videos, either
 * for the signed-in user or, when the launch type is 1, for another user. newInstance packs the
 * notification data, user id and launch type into arguments that onCreate reads back.
 * onActivityCreated then calls loadOwnData or loadUserData, which reuse an already held
 * profileResponse and videos or start network fetches. showProfile fills the header from the first
 * UserProfile, and showVideos builds the grid from local drafts (own profile only), server videos
 * and a trailing progress item. Scrolling pages through currentPage, loading and totalPages; bus
 * events arrive through onEvent, and user actions go to the host through ProfileActions.
 */
package tech.selrodor.videoediting.ui.profile;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.databinding2.ProfileBinding;
import app.event.model.BannerImageEvent;
import app.event.model.BaseEvent;
import app.event.model.FollowUserEvent;
import app.event.model.ProfileImageEvent;
import app.event.model.ProfileRefreshEvent;
import app.event.model.ProfileUpdateEvent;
import app.event.model.SubscribeEvent;
import app.event.model.UnSubscribeEvent;
import app.event.model.UnfollowUserEvent;
import app.event.model.VideoListEvent;
import app.cache.AnalyticsTracker;
import app.cache.LoginChecker;
import app.network.api.ApiClient;
import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.network.request.FollowRequest;
import tech.selrodor.videoediting.network.request.PaginateVideoRequest;
import tech.selrodor.videoediting.network.request.ProfileByIdRequest;
import tech.selrodor.videoediting.network.response.FcmResponse;
import tech.selrodor.videoediting.network.response.Followers;
import tech.selrodor.videoediting.network.response.GeneralVideoResponse;
import tech.selrodor.videoediting.network.response.ProfileResponse;
import tech.selrodor.videoediting.network.response.UserProfile;
import tech.selrodor.videoediting.network.response.VideoItem;
import tech.selrodor.videoediting.ui.base.BaseFragment2;
import tech.selrodor.videoediting.ui.model.ListItemHomeVideo;
import tech.selrodor.videoediting.ui.model.ListItemVideoProgress;
import tech.selrodor.videoediting.ui.model.ListItemVideoThumb;
import tech.selrodor.videoediting.utils.ColorUtils;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.NetworkUtils;
import tech.selrodor.videoediting.utils.StringUtils;

/**
 * Also acts as the listener of its child VideoGridFragment, which calls onThumbSelected for taps
 * and onLoadMore for paging.
 */
public class ProfileFragment extends BaseFragment2 implements VideoGridFragment.VideoGridListener {

    private static final String FCM_DATA = "fcm_data";
    /**
     * Argument keys shared by newInstance and onCreate; USER_ID is also reused as a parameter key
     * for the analytics event in onThumbSelected.
     */
    private static final String USER_ID = "user_id";
    private static final String LAUNCH_TYPE = "launch_type";
    @BindView(R.id.profile_image)
    ImageView mProfileImage;
    @BindView(R.id.profile_image_alert)
    ImageView mAlertImage;
    @BindView(R.id.profile_name)
    TextView mProfileName;
    @BindView(R.id.edit_profile_button)
    Button mEditProfileButton;
    @BindView(R.id.edit_profile_container)
    LinearLayout mEditProfileContainer;
    @BindView(R.id.follow_button)
    Button mFollowButton;
    @BindView(R.id.video_count)
    TextView mVideoCount;
    @BindView(R.id.profile_banner_img)
    ImageView mBannerImage;
    @BindView(R.id.picChange)
    TextView mPicChangeBtn;
    @BindView(R.id.banner_change_btn)
    ImageView mBannerChangeIcons;
    @BindView(R.id.banner_change_btn_container)
    FrameLayout mBannerChangeIconContainer;
    @BindView(R.id.join_crp_container)
    FrameLayout mCRPContainer;
    @BindView(R.id.join_crp_button)
    Button mCrpJoinButton;
    @BindView(R.id.nested_scroll)
    NestedScrollView mNestedScrollView;

    /**
     * Set in onAttach only when the host context implements ProfileActions, so every use below
     * checks it for null first.
     */
    private ProfileActions listener;
    /**
     * Number of the last page requested, 0 before any request; the build*VideosRequest methods
     * pre-increment it, and a VideoListEvent resets it.
     */
    int          currentPage = 0;
    /** True from a page request until its answer, so a scroll meanwhile asks for no other page. */
    boolean loading;
    /**
     * Page count compared against currentPage by isLastPage and onLoadMore; it is not assigned
     * anywhere in this class.
     */
    int totalPages;
    /**
     * Last video page response kept for reuse; loadOwnData and loadUserData show it instead of
     * refetching, and onThumbSelected and findVideoThumb read its data list.
     */
    GeneralVideoResponse videos;
    ProfileResponse      profileResponse;
    private FcmResponse fcmData;
    /**
     * 1 means another user's profile; any other value, including the default 0 when the argument
     * is missing, means the signed-in user's own profile.
     */
    private int                launchType;
    private String             userId;
    private ProfileBinding binding;
    /**
     * Created on the first non-empty showVideos call and reused afterwards, so the child fragment
     * is only added once.
     */
    VideoGridFragment      videoGridFragment;

    /**
     * With totalPages 3, currentPage 3 gives true and no progress item is appended; before any
     * page has been counted both values are 0, which also reads as the last page.
     */
    final boolean isLastPage() {
        return currentPage == totalPages;
    }

    /**
     * Callbacks the host activity must implement; the fragment only signals intent, and the host
     * performs navigation, image picking, follow requests and tracking.
     */
    public interface ProfileActions {
        void openAccountSettings();

        void openCrp(boolean crpEligible, boolean completedCRP);

        void openFollowers();

        void openFollowing();

        void openWallet();

        void changeProfilePic();

        void changeBannerImage();

        void trackEvent(String name);

        void verifyEmail(String emailId);

        void onEditProfile(UserProfile userProfile);

        void follow(String userId);

        void unfollow(String userId);

        void onVideoOpened(ListItemVideoThumb thumb, List<VideoItem> videoList);

        void onFcmVideoOpened(ListItemVideoThumb thumb, List<VideoItem> videoList, FcmResponse fcmData);
    }

    /**
     * Carries only the userId from the arguments, so it is meaningful only for the launch type 1
     * path.
     */
    private ProfileByIdRequest buildProfileRequest() {
        ProfileByIdRequest request = new ProfileByIdRequest();
        request.setUserId(userId);
        return request;
    }

    private PaginateVideoRequest buildUserVideosRequest() {
        PaginateVideoRequest paginateVideoRequest = new PaginateVideoRequest();
        paginateVideoRequest.setUserId(userId);
        paginateVideoRequest.setRecordsPerPage(15);
        // Pre-increment means the first request after a reset asks for page 1. The counter only
        // advances once the network check has passed, so an offline attempt does not skip a page;
        // a failed request takes it back (ProfileVideosCallback.onError).
        paginateVideoRequest.setPageNumber(++currentPage);
        loading = true;
        return paginateVideoRequest;
    }

    /**
     * Same 15-per-page size, counter and loading flag as buildUserVideosRequest, but no user id is
     * set on the request.
     */
    private PaginateVideoRequest buildOwnVideosRequest() {
        PaginateVideoRequest paginateVideoRequest = new PaginateVideoRequest();
        paginateVideoRequest.setRecordsPerPage(15);
        paginateVideoRequest.setPageNumber(++currentPage);
        loading = true;
        return paginateVideoRequest;
    }

    /**
     * Other-user path: each half independently shows the cached response or fetches, so a held
     * profile with no videos still triggers a video fetch with a fresh list.
     */
    private void loadUserData() {
        if (profileResponse == null) {
            fetchUserProfile();
        } else {
            showProfile(profileResponse);
        }
        if (videos == null) {
            fetchUserVideos(true);
        } else {
            showVideos(videos);
        }
    }

    /**
     * Own-profile counterpart of loadUserData, using the own-profile and own-video endpoints.
     */
    private void loadOwnData() {
        if (profileResponse == null) {
            fetchOwnProfile();
        } else {
            showProfile(profileResponse);
        }
        if (videos == null) {
            fetchOwnVideos(true);
        } else {
            showVideos(videos);
        }
    }

    /**
     * Acts only for notification types 1 and 2 and only when the notified video is in the
     * currently held list; otherwise nothing is opened.
     */
    final void openFcmVideo() {
        if (fcmData != null && (fcmData.getType() == 1 || fcmData.getType() == 2)) {
            ListItemVideoThumb listItemVideoThumb = findVideoThumb(fcmData);
            if (listItemVideoThumb != null && listener != null && videos != null && videos.getContent() != null) {
                listener.onFcmVideoOpened(listItemVideoThumb, videos.getContent().getData(), fcmData);
            }
        }
    }

    /**
     * Does nothing without an activity; when offline it only shows the dialog and the profile
     * stays unloaded until something calls this again.
     */
    private void fetchUserProfile() {
        if (getActivity() != null) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                ProfileLoadCallback callback = new ProfileLoadCallback(this);
                ApiClient.getInstance().fetchProfileById(buildProfileRequest(), callback);
            } else {
                DialogUtils.showNoNetworkDialog(getActivity());
            }
        }
    }

    /**
     * Same guards as fetchUserProfile, but the own-profile call takes no request object.
     */
    final void fetchOwnProfile() {
        if (getActivity() != null) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                ProfileCallback callback = new ProfileCallback(this);
                ApiClient.getInstance().fetchProfile(callback);
            } else {
                DialogUtils.showNoNetworkDialog(getActivity());
            }
        }
    }

    /**
     * Looks the container up on each call and only while the fragment has a view.
     */
    private void hideVideosContainer() {
        if (getView() != null) {
            View videosContainer = getView().findViewById(R.id.profile_videos_container);
            videosContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // launch type 1: another user's profile, no editing
        if (launchType == 1) {
            mFollowButton.setVisibility(View.VISIBLE);
            mEditProfileContainer.setVisibility(View.INVISIBLE);
            mAlertImage.setVisibility(View.GONE);
            mPicChangeBtn.setVisibility(View.GONE);
            mBannerChangeIconContainer.setVisibility(View.GONE);
            // Editing controls are hidden before the load starts, so the other user's header shows
            // only the follow button.
            loadUserData();
        } else {
            loadOwnData();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ProfileActions) {
            listener = (ProfileActions) context;
        }
    }

    @OnClick(R.id.banner_change_btn_container)
    public void onBannerChangeClicked() {
        // The launch type check is repeated here even though the container is hidden for other
        // users.
        if (listener != null && launchType != 1) {
            listener.changeBannerImage();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Null when newInstance received no notification data, because that key is then never
            // written.
            fcmData = getArguments().getParcelable(FCM_DATA);
            launchType = getArguments().getInt(LAUNCH_TYPE);
            userId = getArguments().getString(USER_ID);
        }
        // Without this the system would not call onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps items from the host or earlier fragments from stacking with the
        // profile menu.
        menu.clear();
        inflater.inflate(R.menu.menu_profile, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated through DataBindingUtil so the binding can hold the ProfileResponse, and
        // ButterKnife binds the @BindView fields against the same root view.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, binding.getRoot());
        return binding.getRoot();
    }

    @OnClick(R.id.join_crp_container)
    public void onCreatorRewardClicked() {
        // Reads both flags from the first user profile entry; the list itself is not checked for
        // emptiness here.
        if (listener != null && profileResponse != null && profileResponse.getUserProfile() != null) {
            listener.openCrp(profileResponse.getUserProfile().get(0).isCrpEligble(),
                    profileResponse.getUserProfile().get(0).isCrpCompleted());
        }
    }

    @Override
    public void onDestroy() {
        if (binding != null) {
            // Releases the data binding when the fragment is destroyed; the ButterKnife views are
            // not unbound here.
            binding.unbind();
        }
        super.onDestroy();
    }

    @OnClick(R.id.edit_profile_button)
    public void onEditProfileClicked() {
        if (listener != null) {
            if (profileResponse != null && profileResponse.getUserProfile() != null) {
                // Passes the first UserProfile object itself, not a copy made here.
                listener.onEditProfile(profileResponse.getUserProfile().get(0));
            }
        }
    }

    @OnClick(R.id.email_verification_container)
    public void onEmailVerificationClicked() {
        if (listener != null) {
            if (profileResponse != null) {
                String emailId = profileResponse.getUserProfile().get(0).getEmailId();
                listener.verifyEmail(emailId);
            }
        }
    }

    @OnClick(R.id.follow_button)
    public void onFollowClicked() {
        if (listener == null) {
            return;
        }
        // Guards every step down to the first entry, so any missing piece falls to the else
        // branch.
        if (profileResponse != null && profileResponse.getUserProfile() != null && profileResponse.getUserProfile().size() > 0 && profileResponse.getUserProfile().get(0) != null) {
            UserProfile userProfile = profileResponse.getUserProfile().get(0);
            // Flips the local flag and button text first, then asks the host to send the request,
            // so the UI changes before any server answer.
            if (userProfile.isCurrentUserFollowed()) {
                userProfile.setCurrentUserFollowed(false);
                updateFollowButton(false);
                listener.unfollow(userId);
            } else {
                userProfile.setCurrentUserFollowed(true);
                updateFollowButton(true);
                listener.follow(userId);
            }
        } else {
            // With no profile loaded the follow state is unknown, so the click is treated as a
            // follow.
            updateFollowButton(true);
            listener.follow(userId);
        }
    }

    @OnClick(R.id.follower_container)
    public void onFollowerClicked() {
        if (listener != null) {
            listener.openFollowers();
        }
    }

    @OnClick(R.id.following_container)
    public void onFollowingClicked() {
        if (listener != null) {
            listener.openFollowing();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_acc_settings:
                if (listener != null) {
                    listener.openAccountSettings();
                }
                break;
            case R.id.menu_wallet:
                if (listener != null) {
                    listener.openWallet();
                }
            default:
                break;
        }
        // The base handler still runs for every item, after the host has been told.
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.picChange)
    public void onProfilePicClicked() {
        if (listener != null && launchType != 1) {
            listener.changeProfilePic();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initViews() {
        VideoEditApp.getInstance().getConfig().inject(this);
    }

    /**
     * Despite the name, stores the profile's mobile number; a blank number writes an empty string,
     * so the number from an earlier profile is overwritten. showProfile calls this for other
     * users' profiles too.
     */
    private void persistUserId(String mobileNumber) {
        if (StringUtils.isNotEmpty(mobileNumber)) {
            VideoEditApp.getAppUtils().setMobileNumber(mobileNumber);
        } else {
            VideoEditApp.getAppUtils().setMobileNumber("");
        }
    }

    private void loadBannerImage(String bannerImageUrl) {
        // An empty URL returns early and leaves whatever image the banner already shows.
        if (StringUtils.isEmpty(bannerImageUrl)) {
            return;
        }
        if (getActivity() != null) {
            // Center-crops to fill the banner and cross-fades in; the request is skipped when no
            // activity is attached.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(getActivity())
                    .load(bannerImageUrl);
            drawableRequestBuilder.transition(DrawableTransitionOptions.withCrossFade());
            drawableRequestBuilder.apply(options);
            drawableRequestBuilder.into(mBannerImage);
        }
    }

    /**
     * Builds the argument bundle read back in onCreate; the notification data is optional, while
     * the user id and launch type are always written.
     */
    public static ProfileFragment newInstance(FcmResponse data, String userId, int launchType) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        if (data != null) {
            args.putParcelable(FCM_DATA, data);
        }
        args.putInt(LAUNCH_TYPE, launchType);
        args.putString(USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Edits the ProfileResponse last handed to the binding by showProfile and renders it again, so
     * nothing is refetched after a picture change.
     */
    public void updateProfileImage(String mediaName) {
        if (binding != null) {
            ProfileResponse profileResponse = binding.getProfile();
            profileResponse.getUserProfile().get(0).setImageUrl(mediaName);
            showProfile(profileResponse);
        }
    }

    /**
     * true means the user is already followed, so the button offers unfollow; false restores the
     * follow label and background.
     */
    private void updateFollowButton(boolean followed) {
        if (followed) {
            mFollowButton.setBackgroundResource(R.drawable.btn_unfollow_bg);
            mFollowButton.setText(getString(R.string.un_follow));
        } else {
            mFollowButton.setBackgroundResource(R.drawable.btn_edit_profile_bg);
            mFollowButton.setText(getString(R.string.follow));
        }
    }

    /**
     * isNewRequest is passed to the callback together with the fragment, while the request builder
     * advances the page counter and sets loading.
     */
    private void fetchUserVideos(boolean isNewRequest) {
        if (getActivity() != null) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                ProfileVideosCallback callback = new ProfileVideosCallback(this, isNewRequest);
                ApiClient.getInstance().fetchPaginatedVideos(buildUserVideosRequest(), callback);
            } else {
                DialogUtils.showNoNetworkDialog(getActivity());
            }
        }
    }

    protected void trackEvent(String eventName, Bundle params) {
        AnalyticsTracker.getInstance().logEvent(eventName, params);
    }

    /**
     * Logs a SmallVideoClick event with the video id, profile user id, source and whether the
     * profile is the viewer's own, then hands the full held list to the host.
     */
    @Override
    public void onThumbSelected(ListItemVideoThumb thumb) {
        Bundle params = new Bundle();
        params.putString("video_id", thumb.getVideo().getId());
        params.putString(USER_ID, userId);
        params.putString("source", "profile_screen");
        params.putString("own_profile", launchType == 1 ? "No" : "Yes");
        trackEvent("SmallVideoClick", params);
        if (listener != null) {
            listener.onVideoOpened(thumb, videos.getContent().getData());
        }
    }

    /**
     * Banner counterpart of updateProfileImage, using the same binding-held profile.
     */
    public void updateBannerImage(String bannerImageUrl) {
        if (binding != null) {
            ProfileResponse profileResponse = binding.getProfile();
            profileResponse.getUserProfile().get(0).setBannerImage(bannerImageUrl);
            showProfile(profileResponse);
        }
    }

    /**
     * Own-profile pager; it uses the searchVideos endpoint, unlike fetchUserVideos.
     */
    private void fetchOwnVideos(boolean isNewRequest) {
        if (getActivity() != null) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                VideoListCallback callback = new VideoListCallback(this, isNewRequest);
                ApiClient.getInstance().searchVideos(buildOwnVideosRequest(), callback);
            } else {
                DialogUtils.showNoNetworkDialog(getActivity());
            }
        }
    }

    /**
     * Needs a held first page, no request in flight, and pages left: with totalPages 4 and
     * currentPage 2 it requests page 3, while at 4 and 4 it does nothing.
     */
    @Override
    public void onLoadMore() {
        if (videos != null && videos.getContent() != null) {
            if (!loading && totalPages > currentPage) {
                if (launchType == 1) {
                    fetchUserVideos(false);
                } else {
                    fetchOwnVideos(false);
                }
            }
        }
    }

    /**
     * Linear search by video id that stops at the first match and wraps that item in a new thumb;
     * it returns null when no list is held or nothing matches.
     */
    private ListItemVideoThumb findVideoThumb(FcmResponse data) {
        if (videos != null) {
            List<VideoItem> dataList = videos.getContent().getData();
            for (VideoItem videoItem : dataList) {
                if (videoItem.getId().equals(data.getVideoId())) {
                    ListItemVideoThumb itemVideoThumb = new ListItemVideoThumb();
                    itemVideoThumb.setVideo(videoItem);
                    return itemVideoThumb;
                }
            }
        }
        return null;
    }

    /**
     * Logged in and online, it shows a loader and sends the unfollow for the given user id; the
     * loader is not dismissed here.
     */
    private void unfollowUser(Followers user) {
        if (getActivity() == null) {
            return;
        }
        if (LoginChecker.getInstance().isLoggedIn()) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                DialogUtils.showLoader(getBaseActivity(), getString(R.string.loading));
                FollowRequest followRequest = new FollowRequest(user.getId());
                UnfollowCallback unfollowCallback = new UnfollowCallback(this);
                ApiClient.getInstance().unfollowUser(followRequest, unfollowCallback);
            } else {
                DialogUtils.showNoNetworkDialog(getActivity());
            }
        } else {
            // When logged out, only the local followed flag is flipped and the source passed to the
            // host, which asks for login; no request is sent.
            if (listener != null) {
                user.setFollowed(!user.isFollowed());
                listener.trackEvent("profile_screen_user_un_follow_clicked");
            }
        }
    }

    /**
     * Rebuilds the whole grid list on each call: drafts first, then server videos, then a progress
     * item if more pages remain. With no server videos, drafts are not listed either and the
     * container is hidden.
     */
    void showVideos(GeneralVideoResponse videoList) {
        if ((videoList != null && videoList.getContent() != null && videoList.getContent().getData() != null && videoList.getContent().getData().size() > 0)) {
            ArrayList<ListItemHomeVideo> itemHomeVideoList = new ArrayList<>();
            ArrayList<String> draftsData = new ArrayList<>();
            if (launchType != 1) {
                if (getActivity() != null) {
                    // Drafts are read from a drafts folder in the app's private data directory and
                    // only for the own profile.
                    File directory = new File(getActivity().getApplicationInfo().dataDir + "/drafts");
                    if (directory.exists() && directory.isDirectory()) {
                        // List all files in the directory, newest first
                        File[] files = directory.listFiles();
                        // Sorts by modification time in descending order, so the newest draft
                        // comes first in the grid.
                        Arrays.sort(files, (o1, o2) -> Long.compare(o2.lastModified(), o1.lastModified()));
                        for (File file : files) {
                            if (file.exists() && !file.isDirectory()) {
                                draftsData.add(file.getAbsolutePath());
                            }
                        }
                    }
                }
                itemHomeVideoList.addAll(draftsToItems(draftsData));
            }
            // Counts server records plus drafts: 20 records on the server and 2 draft files show
            // 22.
            int totalVideos = videoList.getContent().getTotalRecords() + draftsData.size();
            setVideoCount(totalVideos);
            itemHomeVideoList.addAll(toVideoItems(videoList.getContent().getData(), isLastPage()));
            // The first call adds the child grid and registers this fragment as its listener;
            // later calls only replace its items.
            if (videoGridFragment == null) {
                videoGridFragment = VideoGridFragment.newInstance(itemHomeVideoList);
                videoGridFragment.onEvent(this);
                addChildFragment(R.id.profile_videos_container, videoGridFragment, "");
            } else {
                videoGridFragment.setVideos(itemHomeVideoList);
            }
        } else {
            setVideoCount(0);
            hideVideosContainer();
        }
    }

    /**
     * Each draft becomes a thumb whose video carries the local file path as its URL and the draft
     * flag set; no id is assigned.
     */
    private ArrayList<ListItemHomeVideo> draftsToItems(ArrayList<String> draftsData) {
        ArrayList<ListItemHomeVideo> itemHomeVideoList = new ArrayList<>();
        if (draftsData != null && draftsData.size() > 0) {
            for (String draftVideo : draftsData) {
                ListItemVideoThumb thumb = new ListItemVideoThumb();
                VideoItem videoItem1 = new VideoItem();
                videoItem1.setDraft(true);
                videoItem1.setVideoUrl(draftVideo);
                thumb.setVideo(videoItem1);
                itemHomeVideoList.add(thumb);
            }
        }
        return itemHomeVideoList;
    }

    /**
     * Any count of zero or below shows "0", so a negative value such as -1 never appears; the view
     * is left untouched without an activity.
     */
    private void setVideoCount(int count) {
        if (getActivity() != null) {
            String countText = String.valueOf(count);
            if (count > 0) {
                mVideoCount.setText(countText);
            } else {
                mVideoCount.setText("0");
            }

        }
    }

    /**
     * Wraps each server video in a thumb in the order received; the capacity covers the videos and
     * the optional progress item is added after them.
     */
    ArrayList<ListItemHomeVideo> toVideoItems(List<VideoItem> data, boolean lastPage) {
        ArrayList<ListItemHomeVideo> itemList = new ArrayList<>(data.size());
        for (VideoItem item : data) {
            ListItemVideoThumb itemVideoThumb = new ListItemVideoThumb();
            itemVideoThumb.setVideo(item);
            itemList.add(itemVideoThumb);
        }
        if (!lastPage) {
            itemList.add(new ListItemVideoProgress());
        }
        return itemList;
    }

    void showProfile(ProfileResponse profile) {
        // The binding receives the profile before any checks, including null, so the layout
        // reflects it even when the code below does nothing.
        binding.setProfile(profile);
        if (getActivity() != null && profile != null) {
            if (profile.getUserProfile() != null &&
                    profile.getUserProfile().size() > 0 &&
                    profile.getUserProfile().get(0) != null) {
                UserProfile userProfile = profile.getUserProfile().get(0);
                String name = userProfile.getName();
                String imageUrl = userProfile.getImageUrl();
                // The follow button is updated on both paths, though it is only made visible for
                // other users.
                updateFollowButton(userProfile.isCurrentUserFollowed());
                showProfileImage(name, imageUrl);
                persistUserId(userProfile.getMobileNumber());
                String bannerImageUrl = userProfile.getBannerImage();
                loadBannerImage(bannerImageUrl);
                // Email alert and reward button state apply only to the own profile: the alert
                // shows while the email is unverified, and the button reads qualified once the
                // reward program is completed.
                if (launchType != 1) {
                    mAlertImage.setVisibility(userProfile.isEmailVerified() ? View.GONE : View.VISIBLE);
                    mCrpJoinButton.setVisibility(View.VISIBLE);
                    mCrpJoinButton.setText(getString(userProfile.isCrpCompleted() ? R.string.qualified : R.string.earn_money));
                }
            }
        }
    }

    /**
     * Chooses between an initials badge and a loaded picture; a picture is loaded whenever a URL
     * exists, and also when both URL and name are empty.
     */
    private void showProfileImage(String name, String imageUrl) {
        if (StringUtils.isEmpty(imageUrl) && !StringUtils.isEmpty(name) && getActivity() != null) {
            // no picture: show the initials on a colored background
            mProfileImage.setVisibility(View.GONE);
            mProfileName.setVisibility(View.VISIBLE);
            // Takes the first character of the name and the first character of the second
            // space-separated word: "Ab   Cd Ef" splits on runs of spaces into three words and
            // gives "AC".
            String firstName = name.substring(0, 1);
            String[] nameSplits = name.split(" +");
            if (nameSplits.length > 1) {
                firstName += nameSplits[1].substring(0, 1);
            }
            // Tints the badge background with a color derived from the full name, so the same name
            // keeps the same color.
            mProfileName.getBackground().setColorFilter(ColorUtils.getColorForName(getActivity(), name), PorterDuff.Mode.SRC_ATOP);
            mProfileName.setText(firstName);
        } else {
            mProfileImage.setVisibility(View.VISIBLE);
            mProfileName.setVisibility(View.GONE);
            // A circular crop with the person icon as placeholder and error image, which also
            // covers an empty URL that fails to load.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_person)
                    .error(R.drawable.ic_person)
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(getActivity())
                    .load(imageUrl);
            drawableRequestBuilder.transition(DrawableTransitionOptions.withCrossFade());
            drawableRequestBuilder.apply(options);
            drawableRequestBuilder.into(mProfileImage);
        }
    }

    @Override
    protected void onEvent(BaseEvent event) {
        if (event instanceof SubscribeEvent || event instanceof UnSubscribeEvent) {
            fetchUserProfile();
        } else if (event instanceof ProfileUpdateEvent || event instanceof ProfileRefreshEvent) {
            fetchOwnProfile();
        } else if (event instanceof VideoListEvent) {
            // Restarts paging from page 1, since the fetch below pre-increments the counter.
            currentPage = 0;
            if (videos != null && videos.getContent() != null) {
                // Shows one fewer than the last known total right away, while fetchOwnVideos
                // reloads the first page; with 0 records this gives -1, which setVideoCount shows
                // as "0".
                int totalVideos = videos.getContent().getTotalRecords() - 1;
                setVideoCount(totalVideos);
            }
            fetchOwnVideos(true);
        } else if (event instanceof ProfileImageEvent) {
            updateProfileImage(((ProfileImageEvent) event).getUrl());
        } else if (event instanceof BannerImageEvent) {
            updateBannerImage(((BannerImageEvent) event).getUrl());
        } else if (event instanceof FollowUserEvent) {
            followUser(((FollowUserEvent) event).getFollowers());
        } else if (event instanceof UnfollowUserEvent) {
            unfollowUser(((UnfollowUserEvent) event).getFollowers());
        }
    }

    /**
     * Mirrors unfollowUser: logged in and online it shows a loader and sends the follow request
     * for the given user id; logged out it only flips the local flag and tracks the click.
     */
    private void followUser(Followers followers) {
        if (getActivity() == null) {
            return;
        }
        if (LoginChecker.getInstance().isLoggedIn()) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                DialogUtils.showLoader(getBaseActivity(), getString(R.string.loading));
                FollowRequest followRequest = new FollowRequest(followers.getId());
                ApiClient.getInstance().followUser(followRequest, new FollowCallback(this));
            } else {
                DialogUtils.showNoNetworkDialog(getActivity());
            }
        } else {
            if (listener != null) {
                followers.setFollowed(!followers.isFollowed());
                listener.trackEvent("profile_screen_user_follow_clicked");
            }
        }
    }

}
