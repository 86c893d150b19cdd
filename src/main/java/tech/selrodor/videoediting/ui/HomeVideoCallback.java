/*
 * Receives the home video feed response for HomeActivity. On either outcome it closes the progress
 * dialog and stops the swipe-refresh spinner, then hands the data or the error to the activity.
 * The isRefresh flag given at construction reaches handleHomeVideos unchanged.
 */
package tech.selrodor.videoediting.ui;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.network.response.HomeVideoResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.utils.DialogUtils;

class HomeVideoCallback implements ResponseCallback<HomeVideoResponse> {
    final HomeActivity activity;
    final boolean isRefresh;

    HomeVideoCallback(HomeActivity activity, boolean isRefresh){
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(HomeVideoResponse response) {
        DialogUtils.dismissProgressDialog();
        activity.mSwipeRefresh.setRefreshing(false);
        activity.handleHomeVideos(response, isRefresh);
        // isAwaitingStart is cleared before the pending notification and the deep link are
        // handled. Only the first successful load after that flag is set runs them, and later
        // refreshes skip them.
        if(activity.isAwaitingStart) {
            activity.isAwaitingStart = false;
            activity.handlePendingNotification();
            activity.handleDeepLink();
        }
        DialogUtils.dismissProgressDialog();
    }

    @Override
    public void onError(ResponseError error) {
        DialogUtils.dismissProgressDialog();
        activity.mSwipeRefresh.setRefreshing(false);
        activity.handleError(error, false);
    }
}
