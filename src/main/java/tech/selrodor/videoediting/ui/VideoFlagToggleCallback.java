/*
 * Callback for a request that changes a video's flag. Success does nothing, while an error resets
 * the home screen's transient state, inverts the video's comments-enabled flag and passes the
 * error to the activity's handler with false.
 */
package tech.selrodor.videoediting.ui;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.ui.model.ListItemVideo;

class VideoFlagToggleCallback implements ResponseCallback<GenericResponse> {
    final HomeActivity activity;
    final ListItemVideo video;

    VideoFlagToggleCallback(HomeActivity activity, ListItemVideo video) {
        this.activity = activity;
        this.video = video;
    }

    @Override
    public void onSuccess(GenericResponse response) {
    }

    @Override
    public void onError(ResponseError error) {
        this.activity.resetTransientState();
        this.video.setCommentsEnabled(!this.video.isCommentsEnabled());
        this.activity.handleError(error, false);
    }
}
