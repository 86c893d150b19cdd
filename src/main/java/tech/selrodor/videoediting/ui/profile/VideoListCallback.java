/*
 * Delivers one page of the profile's video list back to the fragment and updates the fragment's
 * paging state: the loading flag, the current page, the total pages and the stored response. A
 * refresh replaces the list, while any other page is appended to both the stored response and the
 * grid fragment.
 */
package tech.selrodor.videoediting.ui.profile;

import app.core.network.util.ContentNotifier;

import app.network.api.ResponseCallback;
import tech.selrodor.videoediting.network.response.GeneralVideoResponse;
import tech.selrodor.videoediting.network.response.ResponseError;

class VideoListCallback implements ResponseCallback<GeneralVideoResponse> {


    final ProfileFragment fragment;

    final boolean refresh;

    VideoListCallback(ProfileFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(GeneralVideoResponse response) {
        // Cleared before anything else so that a later page request is not blocked.
        fragment.loading = false;
        if (response != null && response.getContent() != null) {
            // Total pages is updated before the append below, so isLastPage is judged against the
            // latest count.
            fragment.totalPages = response.getContent().getTotalPages();
            if (response.getContent().getData() != null && response.getContent().getData().size() > 0
                    && fragment.getActivity() != null) {
                // Content is reported only when the page holds at least one video and the fragment
                // still has an activity.
                ContentNotifier.with(fragment.getActivity()).onContentLoaded();
            }
        }
        if (refresh) {
            // A refresh replaces the current list
            fragment.videos = response;
            fragment.showVideos(response);
            fragment.openFcmVideo();
        } else if (response != null && response.getContent() != null && response.getContent().getData() != null) {
            // Next page: append to the stored response and the adapter
            if (fragment.videos != null) {
                fragment.videos.getContent().getData().addAll(response.getContent().getData());
            }
            if (fragment.videoGridFragment != null) {
                fragment.videoGridFragment.appendVideos(fragment.toVideoItems(response.getContent().getData(), fragment.isLastPage()));
            }
        }
    }

    /**
     * Errors leave the list unchanged and uncount the failed page, so the next scroll asks for it
     * again.
     */
    @Override
    public void onError(ResponseError error) {
        fragment.loading = false;
        // For example, if loading page 3 failed, currentPage drops back to 2.
        fragment.currentPage--;
    }
}
