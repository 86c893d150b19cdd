/*
 * Handles the response to a video request started from the hashtag screen. Both outcomes first
 * dismiss the shared progress dialog. On success it opens HomeActivity with the returned videos
 * mapped to list items; on failure it hands the error to the activity's handleError with true.
 */
package tech.selrodor.videoediting.ui.hashtag;

import android.content.Intent;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.network.response.VideoResponse;
import tech.selrodor.videoediting.ui.HomeActivity;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.ListItemMapper;

class HashTagOpenVideoCallback implements ResponseCallback<VideoResponse> {
    final HashTagGridActivity activity;

    HashTagOpenVideoCallback(HashTagGridActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(VideoResponse response) {
        DialogUtils.dismissProgressDialog();
        Intent videoIntent = new Intent(activity, HomeActivity.class);
        videoIntent.putExtra("video_list", ListItemMapper.mapVideoItems(response.getData()));
        videoIntent.putExtra("launch_type", 2);
        // Position 0 makes the opened screen start on the first returned video.
        videoIntent.putExtra("current_position", 0);
        activity.startActivity(videoIntent);
    }

    @Override
    public void onError(ResponseError error) {
        DialogUtils.dismissProgressDialog();
        activity.handleError(error, true);
    }
}
