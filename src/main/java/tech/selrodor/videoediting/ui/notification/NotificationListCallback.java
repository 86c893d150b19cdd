/*
 * Delivers a category's notification list to NotificationFragment. On success it caches a
 * non-empty list on the fragment and displays it, and otherwise shows the empty state. On error it
 * passes the error to the fragment's handleError.
 */
package tech.selrodor.videoediting.ui.notification;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.network.response.PushNotificationListResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.utils.DialogUtils;

class NotificationListCallback implements ResponseCallback<PushNotificationListResponse> {

    private final NotificationFragment fragment;

    NotificationListCallback(final NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(PushNotificationListResponse pushNotificationListResponse) {
        DialogUtils.dismissProgressDialog();

        // A null response, null data and an empty list all end in showEmptyState. None of them
        // sets fragment.notifications, so the next onActivityCreated fetches again.
        if (pushNotificationListResponse != null) {
            if (pushNotificationListResponse.getData() != null) {

                if (pushNotificationListResponse.getData().size() > 0) {
                    fragment.notifications = pushNotificationListResponse.getData();
                    fragment.showNotifications(fragment.notifications);
                } else {
                    fragment.showEmptyState();
                }

            } else {
                fragment.showEmptyState();
            }
        } else {
            fragment.showEmptyState();
        }
    }

    @Override
    public void onError(ResponseError responseError) {
        DialogUtils.dismissProgressDialog();
        fragment.handleError(responseError, true);
    }
}
