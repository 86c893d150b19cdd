/*
 * Receives the fetched video for openVideo and closes the loader that openVideo showed. On success
 * it opens HomeActivity with the list mapped from the response data, launch type 2, the
 * promotional source tag and current position 0. On error it hands the error to the activity's
 * handleError with false as the second argument.
 */
package tech.selrodor.videoediting.ui.promo;

import android.content.Intent;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.network.response.VideoResponse;
import tech.selrodor.videoediting.ui.HomeActivity;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.ListItemMapper;

class VideoCallback implements ResponseCallback<VideoResponse> {

    private final PromotionsActivity activity;

    VideoCallback(PromotionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(VideoResponse response) {
        DialogUtils.dismissProgressDialog();
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra("video_list", ListItemMapper.mapVideoItems(response.getData()));
        intent.putExtra("launch_type", 2);
        intent.putExtra("source", "promotional_webpage");
        intent.putExtra("current_position", 0);
        activity.startActivity(intent);
    }

    @Override
    public void onError(ResponseError error) {
        DialogUtils.dismissProgressDialog();
        activity.handleError(error, false);
    }
}
