/*
 * Handles a response for ProfileActivity about the given ProfileDetails: on success it clears the
 * app session when that user has an id and then posts a ProfileRefreshEvent; errors go to
 * handleError with true.
 */
package tech.selrodor.videoediting.ui.profile;

import app.event.model.ProfileRefreshEvent;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.ui.model.ProfileDetails;
import app.network.api.ResponseCallback;
import tech.selrodor.videoediting.utils.DialogUtils;

class UserClearResponseHandler implements ResponseCallback<GenericResponse> {
    final ProfileActivity activity;
    /**
     * Captured when the handler is built; only its id is read, to decide whether the session is
     * cleared.
     */
    final ProfileDetails user;

    UserClearResponseHandler(final ProfileActivity activity, final ProfileDetails user) {
        super();
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onSuccess(final GenericResponse genericResponse) {
        DialogUtils.dismissProgressDialog();
        // A user with a null id keeps the session, but the refresh event is posted either way.
        if (this.user.getUserId() != null) {
            VideoEditApp.getAppUtils().clearSession();
        }
        this.activity.presenter.post(new ProfileRefreshEvent());
    }

    @Override
    public void onError(final ResponseError responseError) {
        DialogUtils.dismissProgressDialog();
        this.activity.handleError(responseError, true);
    }
}
