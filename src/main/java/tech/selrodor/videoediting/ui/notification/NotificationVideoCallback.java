/*
 * Turns a fetched video into navigation. On success it dismisses the loader and opens HomeActivity
 * with the mapped video list, starting at position 0 and tagged as coming from the notification
 * screen. On error it dismisses the loader and passes the error to the activity's handleError.
 */
package tech.selrodor.videoediting.ui.notification;

import android.content.Intent;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.network.response.VideoResponse;
import tech.selrodor.videoediting.ui.HomeActivity;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.ListItemMapper;

class NotificationVideoCallback implements ResponseCallback<VideoResponse> {
    private final NotificationActivity activity;

    NotificationVideoCallback(final NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(VideoResponse videoResponse) {
        DialogUtils.dismissProgressDialog();
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra("source", "notification_screen");
        // ListItemMapper converts the response data into the list that HomeActivity receives as
        // "video_list", opened at its first item.
        intent.putExtra("video_list", ListItemMapper.mapVideoItems(videoResponse.getData()));
        intent.putExtra("launch_type", 2);
        intent.putExtra("current_position", 0);
        activity.startActivity(intent);
    }

    @Override
    public void onError(ResponseError responseError) {
        DialogUtils.dismissProgressDialog();
        activity.handleError(responseError, true);
    }
}
