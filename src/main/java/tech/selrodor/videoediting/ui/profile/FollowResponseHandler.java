package tech.selrodor.videoediting.ui.profile;

import app.event.model.SubscribeEvent;
import app.network.api.ResponseCallback;
import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.ResponseError;

/**
 * After a follow from the profile screen succeeds, posts SubscribeEvent so the shown profile is
 * fetched again.
 */
class FollowResponseHandler implements ResponseCallback<GenericResponse> {

    final ProfileActivity activity;

    FollowResponseHandler(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GenericResponse response) {
        activity.presenter.post(new SubscribeEvent());
    }

    @Override
    public void onError(ResponseError error) {
        activity.handleError(error, false);
    }
}
