package tech.selrodor.videoediting.ui.profile;

import app.event.model.UnSubscribeEvent;
import app.network.api.ResponseCallback;
import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.ResponseError;

/**
 * After an unfollow from the profile screen succeeds, posts UnSubscribeEvent so the shown
 * profile is fetched again.
 */
class UnfollowResponseHandler implements ResponseCallback<GenericResponse> {

    final ProfileActivity activity;

    UnfollowResponseHandler(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GenericResponse response) {
        activity.presenter.post(new UnSubscribeEvent());
    }

    @Override
    public void onError(ResponseError error) {
        activity.handleError(error, false);
    }
}
