/*
 * Receives one page of the profile's videos for ProfileFragment; firstPage, fixed at construction,
 * decides whether the reply replaces the fragment's videos or is appended to them. Either outcome
 * clears the fragment's loading flag so another page can be requested.
 */
package tech.selrodor.videoediting.ui.profile;

import app.network.api.ResponseCallback;
import tech.selrodor.videoediting.network.response.GeneralVideoResponse;
import tech.selrodor.videoediting.network.response.ResponseError;

class ProfileVideosCallback implements ResponseCallback<GeneralVideoResponse> {

    final ProfileFragment fragment;
    final boolean firstPage;

    ProfileVideosCallback(ProfileFragment fragment, boolean firstPage) {
        this.fragment = fragment;
        this.firstPage = firstPage;
    }

    @Override
    public void onSuccess(GeneralVideoResponse response) {
        // totalPages changes only when the reply has content; otherwise the previous count stays.
        fragment.loading = false;
        if (response != null && response.getContent() != null) {
            fragment.totalPages = response.getContent().getTotalPages();
        }
        // The first page replaces videos and the display, then openFcmVideo runs with the new list
        // already in place.
        if (firstPage) {
            fragment.videos = response;
            fragment.showVideos(response);
            fragment.openFcmVideo();
        } else {
            if (response != null
                && response.getContent() != null
                && response.getContent().getData() != null) {
                // Later pages are appended both to the stored response and to the grid; isLastPage
                // is read after totalPages was updated above, so the items are built with the
                // current last-page state.
                if (fragment.videos != null) {
                    fragment.videos.getContent().getData().addAll(response.getContent().getData());
                }
                if (fragment.videoGridFragment != null) {
                    fragment.videoGridFragment.appendVideos(fragment.toVideoItems(response.getContent().getData(), fragment.isLastPage()));
                }
            }
        }
    }

    @Override
    public void onError(ResponseError error) {
        fragment.loading = false;
        // The failed page is uncounted, so the next scroll asks for it again.
        fragment.currentPage--;
    }
}
