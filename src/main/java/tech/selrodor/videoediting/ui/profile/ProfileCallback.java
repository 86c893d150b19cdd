/*
 * Receives the profile fetch result for the fragment, closing the progress dialog on either
 * outcome and routing errors to the fragment's error handler.
 */
package tech.selrodor.videoediting.ui.profile;

import app.network.api.ResponseCallback;
import tech.selrodor.videoediting.network.response.ProfileResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.utils.DialogUtils;

class ProfileCallback implements ResponseCallback<ProfileResponse> {

    final ProfileFragment fragment;

    ProfileCallback(ProfileFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ProfileResponse response) {
        DialogUtils.dismissProgressDialog();
        // The response is stored on the fragment before it is shown, so later code in the fragment
        // can read the loaded profile.
        fragment.profileResponse = response;

        fragment.showProfile(fragment.profileResponse);
    }

    @Override
    public void onError(ResponseError error) {
        DialogUtils.dismissProgressDialog();
        fragment.handleError(error,false);
    }

}
