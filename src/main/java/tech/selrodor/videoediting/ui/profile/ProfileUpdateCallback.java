package tech.selrodor.videoediting.ui.profile;

import app.event.model.ProfileUpdateEvent;
import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.ResponseError;

/**
 * On success, posts a ProfileUpdateEvent through the activity's presenter. Errors go to the
 * activity's handler with the flag false.
 */
class ProfileUpdateCallback implements ResponseCallback<GenericResponse> {

    final ProfileActivity activity;

    ProfileUpdateCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GenericResponse response) {
        activity.presenter.post(new ProfileUpdateEvent());
    }

    @Override
    public void onError(ResponseError error) {
        activity.handleError(error, false);
    }
}
