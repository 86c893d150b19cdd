/*
 * Turns a fetched video list into a new HomeActivity launch. On success the response data is
 * mapped to list items and sent with launch type 2 and the caller's current position. On error the
 * activity handles it, with the second argument set to true.
 */
package tech.selrodor.videoediting.ui;

import android.content.Intent;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.network.response.VideoResponse;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.ListItemMapper;

class HomeVideoListCallback implements ResponseCallback<VideoResponse> {
    final HomeActivity activity;

    HomeVideoListCallback(HomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(VideoResponse response) {
        DialogUtils.dismissProgressDialog();

        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra("video_list", ListItemMapper.mapVideoItems(response.getData()));
        intent.putExtra("launch_type", 2);
        // currentPosition is read when the response arrives, not when the request was sent.
        intent.putExtra("current_position", activity.currentPosition);
        activity.startActivity(intent);

    }

    @Override
    public void onError(ResponseError error) {
        DialogUtils.dismissProgressDialog();
        activity.handleError(error, true);
    }
}
