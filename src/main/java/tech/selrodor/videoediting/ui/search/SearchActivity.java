/*
 * Hosts the search fragment and turns its results into actions. A tapped thumbnail becomes a full
 * player list that HomeActivity starts at that video, and the share sheet's other-share action
 * sends a spam report for the video. The selected index passes from buildVideoList to
 * onVideoSelected through the currentPosition field, so the list must be built before that field
 * is read.
 */
package tech.selrodor.videoediting.ui.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import app.network.api.ApiClient;
import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.request.ReportVideoRequest;
import tech.selrodor.videoediting.network.response.GeneralVideoResponse;
import tech.selrodor.videoediting.network.response.VideoItem;
import tech.selrodor.videoediting.ui.HomeActivity;
import tech.selrodor.videoediting.ui.home.BottomSheetShareItems;
import tech.selrodor.videoediting.ui.home.VideoControlActivity;
import tech.selrodor.videoediting.ui.home.VideoListListener;
import tech.selrodor.videoediting.ui.model.ListItemApp;
import tech.selrodor.videoediting.ui.model.ListItemHomeVideo;
import tech.selrodor.videoediting.ui.model.ListItemVideo;
import tech.selrodor.videoediting.ui.model.ListItemVideoThumb;
import tech.selrodor.videoediting.ui.model.ListItemVideoThumbPayload;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.NetworkUtils;

public class SearchActivity extends VideoControlActivity implements SearchFragment.OnVideoSelectedListener, VideoListListener, BottomSheetShareItems.ShareItemListener {
    private SearchFragment searchFragment;
    /**
     * Zero-based index of the tapped video in the last list built. It is written only when an
     * item's id matches the selected video.
     */
    private int currentPosition;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchFragment = SearchFragment.newInstance();
        addFragment(R.id.fragment_container, searchFragment, "");
        Bundle bundle = new Bundle();
        // The caller's source extra is forwarded to the open event only when it is present, so the
        // bundle may be empty.
        if (getIntent().hasExtra("source")) {
            bundle.putString("source", getIntent().getStringExtra("source"));
        }
        logEvent("SearchScreenOpen", bundle);
    }


    @Override
    protected void showSavedVideo(String action, String videoId, String reason) {
        // Only a non-null action closes the loader and is acted on.
        if (action != null) {
            DialogUtils.dismissProgressDialog();
            handleVideoAction(action, videoId);
        }
    }

    private void handleVideoAction(String action, String videoId) {

    }

    /**
     * Converts every video of the response, in order, into a player item. The capacity matches the
     * data size, so the list does not grow while it fills.
     */
    private ArrayList<ListItemHomeVideo> buildVideoList(ListItemVideoThumb videoThumb, GeneralVideoResponse generalVideoResponse) {
        ArrayList<ListItemHomeVideo> list = new ArrayList<>(generalVideoResponse.getContent().getData().size());
        int i = 0;
        for (VideoItem v : generalVideoResponse.getContent().getData()) {
            // The counter is raised before the id check, so i - 1 is the zero-based index: the
            // third video gives i = 3 and currentPosition 2.
            i++;
            ListItemVideo item = new ListItemVideo();
            // The selected video is marked and its index becomes the start position
            if (videoThumb.getVideo().getId() != null && videoThumb.getVideo().getId().equals(v.getId())) {
                item.setFeatured(true);
                currentPosition = i - 1;
            }
            item.setVideoId(v.getId());
            item.setPreviewUrl(v.getAudioId());
            item.setShareUrl(v.getAudioName());
            item.setVideoId(v.getId());
            item.setUrl(v.getUserId());
            item.setTitle(v.getVideoUrl());
            item.setLikeCount(v.getPrivacy());
            item.setThumbnailUrl(v.getUsername());
            item.setCategory(v.getUniqueUsername());
            item.setCommentCount(v.getCanDownload());
            item.setDescription(v.getTitle());
            item.setViewCount(v.getViewedCount());
            item.setCommentsEnabled(v.isCurrentUserFollowed());
            item.setTimestamp(v.getShareCount());
            item.setPlayable(v.isUserLiked());
            item.setStartTime(v.getLikeCount());
            item.setEndTime(v.getCommentCount());
            item.setChannelName(v.getProfilePic());
            list.add(item);
        }
        return list;
    }

    @Override
    public void onOtherShareClicked(ListItemVideoThumbPayload payload, String videoId) {
        // Without a network, no loader is shown and nothing is sent. The report callback closes
        // the loader on both outcomes.
        if (NetworkUtils.isNetworkAvailable(this)) {
            DialogUtils.showLoader(this, getString(R.string.loading));
            ApiClient.getInstance().reportVideo(new ReportVideoCallback(this), buildReportRequest(videoId));
        } else
            DialogUtils.showNoNetworkDialog(this);
    }

    private ReportVideoRequest buildReportRequest(String videoId) {
        ReportVideoRequest request = new ReportVideoRequest();
        // Every report from this screen carries the localized spam string as its reason.
        request.setReason(getString(R.string.spam));
        request.setVideoId(videoId);
        return request;
    }

    @Override
    protected void logEvent(String eventName, Bundle params) {

    }

    @Override
    public void onShareTargetClicked(ListItemApp app, ListItemVideo item, int position) {

    }

    @Override
    public void onVideoSelected(ListItemVideoThumb videoThumb, GeneralVideoResponse generalVideoResponse) {
        Intent intent = new Intent(this, HomeActivity.class);
        // The extras are evaluated in order, so buildVideoList sets currentPosition before it is
        // read two lines below.
        intent.putExtra("video_list", buildVideoList(videoThumb, generalVideoResponse));
        intent.putExtra("launch_type", 2);
        intent.putExtra("source", "search_screen");
        intent.putExtra("current_position", currentPosition);
        startActivity(intent);
    }

}
