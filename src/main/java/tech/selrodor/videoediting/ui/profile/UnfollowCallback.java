/*
 * Handles the unfollow request's result the same way the follow callback does: the progress dialog
 * closes first, then success refetches the own profile and failure passes the error to the
 * fragment with false as its second argument.
 */
package tech.selrodor.videoediting.ui.profile;

import app.network.api.ResponseCallback;
import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.utils.DialogUtils;

class UnfollowCallback implements ResponseCallback<GenericResponse> {

    final ProfileFragment fragment;

    UnfollowCallback(ProfileFragment fragment){this.fragment = fragment;}
    @Override
    public void onSuccess(GenericResponse response) {
        DialogUtils.dismissProgressDialog();
        fragment.fetchOwnProfile();
    }

    @Override
    public void onError(ResponseError error) {
        DialogUtils.dismissProgressDialog();
        fragment.handleError(error, false);
    }
}
