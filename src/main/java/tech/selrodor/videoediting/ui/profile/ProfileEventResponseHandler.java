/*
 * Network callback for ProfileActivity that, on success, posts a ProfileChangedEvent on the
 * activity's presenter bus for its subscribers; on failure it hands the error to handleError.
 */
package tech.selrodor.videoediting.ui.profile;

import app.event.model.ProfileChangedEvent;
import app.network.api.ResponseCallback;
import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.ResponseError;

class ProfileEventResponseHandler implements ResponseCallback<GenericResponse> {
    final ProfileActivity activity;

    ProfileEventResponseHandler(final ProfileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(final GenericResponse genericResponse) {
        // The response body is not read; any success posts the event.
        this.activity.presenter.post(new ProfileChangedEvent());
    }

    @Override
    public void onError(final ResponseError responseError) {
        this.activity.handleError(responseError, false);
    }
}
