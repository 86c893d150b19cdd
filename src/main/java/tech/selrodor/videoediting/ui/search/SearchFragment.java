/*
 * Runs the search screen: it requests paged video search results and shows them as a three-column
 * thumbnail grid, with a trailing progress row while pages remain, plus a banner strip that
 * scrolls itself. Each request goes through loadVideos, which numbers the page and sets the
 * loading flag. SearchResultCallback then either replaces the list and banners for a fresh search
 * or appends a later page. LoadMoreScrollListener calls onLoadMore near the end of the grid, and
 * the keyboard search action resets the page counter and starts over with the typed key. Thumb
 * taps pass the accumulated response to the host activity, and banner taps log an event and open a
 * screen chosen by the banner type.
 */
package tech.selrodor.videoediting.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import app.cache.AnalyticsTracker;
import app.cache.LoginChecker;
import app.network.api.ApiClient;
import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.request.HomeVideoRequest;
import tech.selrodor.videoediting.network.request.VideoOperationRequest;
import tech.selrodor.videoediting.network.response.Banner;
import tech.selrodor.videoediting.network.response.FcmResponse;
import tech.selrodor.videoediting.network.response.GeneralVideoResponse;
import tech.selrodor.videoediting.network.response.VideoItem;
import tech.selrodor.videoediting.ui.adapter.BannerPagerAdapter;
import tech.selrodor.videoediting.ui.adapter.HomeVideoAdapter;
import tech.selrodor.videoediting.ui.auth.LoginActivity;
import tech.selrodor.videoediting.ui.base.BaseFragment2;
import tech.selrodor.videoediting.ui.hashtag.HashTagGridActivity;
import tech.selrodor.videoediting.ui.model.ListItemHomeVideo;
import tech.selrodor.videoediting.ui.model.ListItemVideoProgress;
import tech.selrodor.videoediting.ui.model.ListItemVideoThumb;
import tech.selrodor.videoediting.ui.profile.ProfileActivity;
import tech.selrodor.videoediting.ui.profile.VideoGridFragment;
import tech.selrodor.videoediting.ui.promo.PromotionsActivity;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.NetworkUtils;
import tech.selrodor.videoediting.utils.StringUtils;

public class SearchFragment extends BaseFragment2 implements VideoGridFragment.VideoGridListener, HomeVideoAdapter.ThumbClickListener, BannerPagerAdapter.OnBannerClickListener {

    EditText mSearchEditText;
    FrameLayout mNoVideos;
    RecyclerView mVideoList;
    ViewPager mViewPager;
    RelativeLayout mBannerContainer;
    TabLayout mIndicator;
    HomeVideoAdapter adapter;
    /**
     * Rows shown in the grid: thumbnails plus, when more pages remain, one trailing progress row.
     */
    ArrayList<ListItemHomeVideo> videoItems;
    /**
     * Full response of the current search. Videos from later pages are appended to its data list,
     * and it is what thumb taps pass to the listener.
     */
    GeneralVideoResponse response;
    private OnVideoSelectedListener listener;
    int totalPages;
    /**
     * Number of the last page requested. It goes up when a request is built and down when that
     * request fails.
     */
    int currentPage = 0;
    /** True from a page request until its answer, so a scroll meanwhile asks for no other page. */
    boolean loading;
    /**
     * Last selected banner page, read and updated by BannerPageChangeListener to tell the slide
     * direction.
     */
    int currentBannerPosition = 0;
    /**
     * First-page response last shown. It is set only when it has videos, and the banner timer
     * reads it for the banner count.
     */
    private GeneralVideoResponse lastResponse;
    /**
     * Key of the current search, reused by scroll loads so that later pages match the first.
     */
    private String searchKey = "";
    private Timer bannerTimer;

    /**
     * The comparison runs after the pre-increment in buildHomeVideoRequest, so currentPage is the
     * page just answered. With 3 total pages, the answer to page 3 is the last one and gets no
     * progress row.
     */
    private boolean isOnLastPage() {
        return currentPage == totalPages;
    }

    /**
     * The grid has three columns, and GridSpanSizeLookup widens some view types across the row.
     * Nothing is set up before the fragment has an activity.
     */
    private void setupVideoList() {
        if (getActivity() != null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this));
            mVideoList.setLayoutManager(gridLayoutManager);
            mVideoList.setHasFixedSize(true);
            mVideoList.setNestedScrollingEnabled(true);
            adapter = new HomeVideoAdapter(videoItems, this);
            mVideoList.setAdapter(adapter);
            mVideoList.addOnScrollListener(new LoadMoreScrollListener(this));
        }
    }

    private boolean isLoggedIn() {
        return LoginChecker.getInstance().isLoggedIn();

    }

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs only when an activity listener is attached and nothing has been
        // shown yet. searchKey is emptied, so the first page is requested with an empty key.
        if (listener != null && lastResponse == null) {
            searchKey = "";
            loadVideos(searchKey, true);
        }
        setupVideoList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves listener null, which disables both
        // the first load and thumb taps.
        if (context instanceof OnVideoSelectedListener) {
            listener = (OnVideoSelectedListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        // Stopping the timer here keeps the auto-scroll task from touching the pager after its
        // view is gone.
        if (bannerTimer != null) {
            bannerTimer.cancel();
            bannerTimer = null;
        }
        super.onDestroyView();
    }

    public interface OnVideoSelectedListener {
        void onVideoSelected(ListItemVideoThumb thumb, GeneralVideoResponse generalVideoResponse);
    }

    @Override
    protected void initViews() {

    }

    // Editor action of the search field: starts a new search from the first page
    protected boolean mobileNumberFieldShim(int id) {
        if (id == EditorInfo.IME_ACTION_SEARCH) {
            searchKey = mSearchEditText.getText().toString().trim();
            currentPage = 0;
            loadVideos(searchKey, true);
            return true;
        }
        return false;
    }

    protected void openLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("source", "search_screen");
        intent.putExtra("loginFromOtherPlace", true);
        startActivity(intent);
    }

    /**
     * showProress marks a fresh search: it logs the search event, shows a loader and makes the
     * callback replace the list. False is used for quiet page loads while scrolling.
     */
    public void loadVideos(String key, boolean showProress) {
        if (getActivity() != null) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                if (showProress) {
                    Bundle bundle = new Bundle();
                    bundle.putString("text", key);
                    logEvent("SearchScreenOpen", bundle);
                    DialogUtils.showLoader(getBaseActivity(), getString(R.string.loading));
                }
                // Building the request advances currentPage and sets loading before the call is
                // sent.
                ApiClient.getInstance().fetchVideoFeed(buildHomeVideoRequest(key), new SearchResultCallback(this, showProress));
            } else {
                DialogUtils.showNoNetworkDialog(getActivity());
            }
        }
    }

    private HomeVideoRequest buildHomeVideoRequest(String s) {
        HomeVideoRequest request = new HomeVideoRequest();
        request.setSearchKey(s);
        request.setRecordsInPage(20);
        // Pre-increment: the first request asks for page 1. The counter moves before any response
        // arrives; a failed request takes it back (SearchResultCallback.onError).
        request.setPageNumber(++currentPage);
        loading = true;
        return request;
    }

    @Override
    public void onLoadMore() {
        // Example: after page 2 of 3 with no request pending, page 3 is requested with the same
        // key. Once currentPage reaches totalPages, nothing more is requested.
        if (!loading && currentPage < totalPages)
            loadVideos(searchKey, false);
    }

    /**
     * Logs the tap with the current key, then hands the thumb and the whole accumulated response
     * to the host.
     */
    @Override
    public void onThumbClicked(ListItemVideoThumb thumb) {
        if (listener != null) {
            Bundle bundle = new Bundle();
            bundle.putString("video_id", thumb.getVideo().getId());
            bundle.putString("search_key", searchKey);
            bundle.putString("source", "search_screen");
            logEvent("SmallVideoClick", bundle);
            listener.onVideoSelected(thumb, response);
        }
    }

    // The caller has already added the new page to the full response data
    void appendVideos(GeneralVideoResponse response) {
        // Without an adapter, setupVideoList has not run, so the page is not shown.
        if (adapter != null) {
            // The start position is moved back when the trailing progress row is removed. That row is
            // dropped so it does not end up between two pages.
            int positionStart = videoItems.size();
            if (videoItems.size() > 0 && videoItems.get(videoItems.size() - 1) instanceof ListItemVideoProgress) {
                videoItems.remove(videoItems.size() - 1);
                positionStart--;
                adapter.notifyItemRemoved(positionStart);
            }
            // Whether the new rows end with a progress row depends on isOnLastPage, which uses the
            // counter already moved to this page.
            ArrayList<ListItemHomeVideo> newItems = buildVideoItems(response, isOnLastPage());
            videoItems.addAll(newItems);
            // Example: 21 rows with a trailing progress row drop to 20. Then 21 new rows (20
            // videos plus a progress row) are inserted from position 20.
            adapter.notifyItemRangeInserted(positionStart, newItems.size());
        }
    }

    public void showVideos(GeneralVideoResponse response, boolean showList) {
        // An absent or empty result shows the empty view instead and leaves lastResponse and the
        // rows unchanged.
        if (response != null && response.getContent() != null && response.getContent().getData() != null && response.getContent().getData().size() > 0) {
            if (showList) {
                updateEmptyState(false);
            }
            this.lastResponse = response;
            ArrayList<ListItemHomeVideo> videoItems = buildVideoItems(response, isOnLastPage());
            // A fresh list replaces the old rows entirely, so a new search never mixes with
            // earlier results.
            this.videoItems = new ArrayList<>();
            this.videoItems.clear();
            this.videoItems.addAll(videoItems);
            adapter.setItems(this.videoItems);
            adapter.notifyDataSetChanged();
        } else {
            updateEmptyState(true);
        }
    }

    /**
     * Wraps each video in a thumbnail row. The extra progress row marks that more pages can still
     * load.
     */
    private ArrayList<ListItemHomeVideo> buildVideoItems(GeneralVideoResponse response, boolean lastPage) {
        ArrayList<ListItemHomeVideo> list = new ArrayList<>(response.getContent().getData().size());
        for (VideoItem v : response.getContent().getData()) {
            ListItemVideoThumb item = new ListItemVideoThumb();
            item.setVideo(v);
            list.add(item);
        }
        if (!lastPage) {
            list.add(new ListItemVideoProgress());
        }
        return list;
    }

    /**
     * Same hand-off as onThumbClicked, but without logging an event.
     */
    @Override
    public void onThumbSelected(ListItemVideoThumb videoThumb) {
        if (listener != null) {
            listener.onVideoSelected(videoThumb, response);
        }
    }

    /**
     * The empty view and the grid are shown one at a time, never together.
     */
    private void updateEmptyState(boolean showEmpty) {
        mNoVideos.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        mVideoList.setVisibility(showEmpty ? View.GONE : View.VISIBLE);
    }

    void setupBanners(GeneralVideoResponse response) {
        // The strip is hidden first, so a response without banners leaves it hidden.
        mBannerContainer.setVisibility(View.GONE);
        if (response != null && response.getBanners() != null && response.getBanners().size() > 0) {
            mBannerContainer.setVisibility(View.VISIBLE);
            // This is posted because the container's width is known only after layout. The height
            // is two thirds of the width, so a width of 1080 gives 720.
            mBannerContainer.post(() -> {
                int height = (int) (mBannerContainer.getWidth() / 1.5);
                mBannerContainer.getLayoutParams().height = height;
                mBannerContainer.requestLayout();

            });
            mViewPager.setAdapter(new BannerPagerAdapter(getActivity(), response.getBanners(), this));
            // Clears the listeners left by an earlier setup before the indicator adds its own and
            // the slide logger is added again, so they do not pile up.
            mViewPager.clearOnPageChangeListeners();
            mIndicator.setupWithViewPager(mViewPager, true);
            // Any previous timer is stopped so that only one auto-scroll runs. The new timer first
            // fires after 4 seconds and then every 6.
            if (bannerTimer != null) {
                bannerTimer.cancel();
            }
            Timer timer = new Timer();
            bannerTimer = timer;
            timer.scheduleAtFixedRate(new BannerAutoScrollTask(), 4000, 6000);
            mViewPager.addOnPageChangeListener(new BannerPageChangeListener(this));
        }
    }

    @Override
    public void onBannerClick(Banner banner) {
        Bundle bundle = new Bundle();
        bundle.putString("source", "search_screen");
        bundle.putString("banner_id", String.valueOf(banner.getId()));
        bundle.putString("deeplink_type", String.valueOf(banner.getType()));
        logEvent("BannerClick", bundle);
        // Types 1 and 2 need a login and do nothing without one. Types 5, 6, 7 and 11 send a
        // logged-out user to login instead. Types not listed here only produce the click event.
        switch (banner.getType()) {
            case 1:
            case 2:
                if (isLoggedIn()) {
                    openProfileWithData(buildFcmResponse(banner));
                }
                break;
            case 3:
                playVideoIfPresent(banner.getVideoId());
                break;
            case 4:
                openProfile(banner.getUserID());
                break;
            case 5:
            case 6:
            case 7:
            case 11:
                if (isLoggedIn()) {
                    openProfileWithData(buildFcmResponse(banner));
                } else
                    openLogin();
                break;
            case 8:
                playVideoIfPresent(banner.getVideoId());
                break;
            case 9:
                if (!StringUtils.isEmpty(banner.getUserID()))
                    openProfile(banner.getUserID());
                break;

            case 10:
                if (!StringUtils.isEmpty(banner.getHashtag()))
                    openHashTag(banner);
                break;

            case 12:
                String url = banner.getUrl();
                openPromotion(url);
        }
    }

    private void openHashTag(Banner banner) {
        Intent intent = new Intent(getActivity(), HashTagGridActivity.class);
        intent.putExtra("hashtag", banner.getHashtag());
        startActivity(intent);
    }

    private void openProfileWithData(FcmResponse response) {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        intent.putExtra("fcm_data", response);
        startActivity(intent);
    }

    /**
     * Repackages the banner's deep-link fields, including its type, as the payload ProfileActivity
     * reads from its fcm_data extra.
     */
    private FcmResponse buildFcmResponse(Banner banner) {
        FcmResponse remoteMessage = new FcmResponse();
        remoteMessage.setCommentId(banner.getCommentId());
        remoteMessage.setHashtag(banner.getHashtag());
        remoteMessage.setImage(banner.getImageUrl());
        remoteMessage.setUserID(banner.getUserID());
        remoteMessage.setVideoId(banner.getVideoId());
        remoteMessage.setType(banner.getType());
        return remoteMessage;
    }

    private void openProfile(String id) {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        // Passes launch_type 1 with a user id, unlike openProfileWithData, which passes the whole
        // payload.
        intent.putExtra("launch_type", 1);
        intent.putExtra("user_id", id);
        startActivity(intent);
    }

    private void openPromotion(String url) {
        Intent intent = new Intent(getActivity(), PromotionsActivity.class);
        intent.putExtra("web_url", url);
        startActivity(intent);
    }

    /**
     * Empty or missing ids are ignored, so no loader or request is started.
     */
    private void playVideoIfPresent(String id) {
        if (!StringUtils.isEmpty(id))
            playVideoById(id);
    }

    private void playVideoById(String id) {
        if (getActivity() != null) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                // PlayVideoCallback closes the loader shown here, on success and on error.
                DialogUtils.showLoader(getBaseActivity(), getString(R.string.loading));
                VideoOperationRequest videoOperationRequest = new VideoOperationRequest();
                videoOperationRequest.setVideoId(id);
                ApiClient.getInstance().fetchVideo(videoOperationRequest, new PlayVideoCallback(this));
            } else
                DialogUtils.showNoNetworkDialog(getActivity());
        }
    }

    protected void logEvent(String event, Bundle bundle) {
        AnalyticsTracker.getInstance().logEvent(event, bundle);
    }

    /**
     * The task runs on the Timer's own thread, so it posts the page change to the UI thread before
     * touching the pager.
     */
    private class BannerAutoScrollTask extends TimerTask {

        @Override
        public void run() {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    // Advances one banner and wraps to the first after the last: with 3 banners,
                    // page 2 goes back to 0.
                    if (lastResponse.getBanners() != null && mViewPager.getCurrentItem() < lastResponse.getBanners().size() - 1) {
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                    } else {
                        mViewPager.setCurrentItem(0);
                    }
                });
            }
        }
    }
}
