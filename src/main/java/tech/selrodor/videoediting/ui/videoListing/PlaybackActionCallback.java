/*
 * Handles the reply to a video status report. On failure it undoes the local flag that matches the
 * action type. Success changes nothing.
 */
package tech.selrodor.videoediting.ui.videoListing;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.ui.model.ListItemVideo;

class PlaybackActionCallback implements ResponseCallback<GenericResponse> {

    final VideoPlayerFragment fragment;
    final int actionType;
    final ListItemVideo video;

    PlaybackActionCallback(VideoPlayerFragment fragment, int actionType, ListItemVideo video) {
        this.fragment = fragment;
        this.actionType = actionType;
        this.video = video;
    }

    @Override
    public void onError(ResponseError error) {
        // 0 clears the premium flag and 1 clears the downloadable flag. Any other value leaves the
        // video unchanged. The player listeners raise these same flags just before they send
        // status codes 0 and 1.
        switch (actionType) {
            case 0:
                video.setPremium(false);
                break;

            case 1:
                video.setDownloadable(false);
                break;
        }
    }

    @Override
    public void onSuccess(GenericResponse successResponse) {
        //no-op
    }
}
