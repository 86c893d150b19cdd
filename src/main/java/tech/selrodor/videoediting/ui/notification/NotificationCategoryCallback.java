/*
 * Receives the notification category list for NotificationLandingFragment. On success it stores
 * the categories on the fragment and builds its pager; on error it passes the error to the
 * fragment. Both paths first dismiss the loader that loadCategories showed.
 */
package tech.selrodor.videoediting.ui.notification;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.network.response.NotificationCategoryResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.utils.DialogUtils;

class NotificationCategoryCallback implements ResponseCallback<NotificationCategoryResponse> {

    private final NotificationLandingFragment fragment;


    NotificationCategoryCallback(final NotificationLandingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(NotificationCategoryResponse notificationCategoryResponse) {
        DialogUtils.dismissProgressDialog();

        // A null response or null data leaves the fragment without a pager, and only the loader is
        // dismissed.
        if (notificationCategoryResponse != null) {
            if (notificationCategoryResponse.getData() != null) {
                fragment.categories = notificationCategoryResponse.getData();
                fragment.setupPager();
            }
        }
    }

    @Override
    public void onError(ResponseError responseError) {
        DialogUtils.dismissProgressDialog();
        fragment.handleError(responseError, true);
    }
}
