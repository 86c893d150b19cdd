/*
 * Receives a page of search results for the fragment. It clears the loading flag and updates the
 * page count, then either replaces the shown list and banners for a first page or appends a later
 * page. On failure it rolls back the page counter.
 */
package tech.selrodor.videoediting.ui.search;

import app.network.api.ResponseCallback;
import tech.selrodor.videoediting.network.response.GeneralVideoResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.utils.DialogUtils;

class SearchResultCallback implements ResponseCallback<GeneralVideoResponse> {
    final SearchFragment fragment;
    /**
     * Set from the show-progress flag of loadVideos, which is true for fresh searches and false
     * for scroll loads.
     */
    final boolean isFirstPage;

    SearchResultCallback(SearchFragment fragment, boolean isFirstPage) {
        this.fragment = fragment;
        this.isFirstPage = isFirstPage;
    }

    @Override
    public void onSuccess(GeneralVideoResponse response) {
        fragment.loading = false;
        if (response != null && response.getContent() != null) {
            fragment.totalPages = response.getContent().getTotalPages();
        }
        if (isFirstPage) {
            fragment.response = response;
            fragment.showVideos(response, true);
            fragment.setupBanners(response);
        } else {
            if (response != null && response.getContent() != null && response.getContent().getData() != null) {
                // New videos join the stored full response first, so thumb taps hand the activity
                // every loaded video. appendVideos then builds rows from this page only.
                fragment.response.getContent().getData().addAll(response.getContent().getData());
                if (fragment.videoItems != null) {
                    fragment.appendVideos(response);
                }
            }
        }
        DialogUtils.dismissProgressDialog();
    }

    @Override
    public void onError(ResponseError error) {
        DialogUtils.dismissProgressDialog();
        fragment.loading = false;
        // The failed page is uncounted, so the next scroll asks for it again.
        fragment.currentPage--;
        fragment.handleError(error, false);
    }
}
