/*
 * Receives the profile reply for ProfileFragment: both outcomes close the progress dialog; a
 * success stores the response on the fragment before showProfile renders it, and an error goes to
 * handleError with false.
 */
package tech.selrodor.videoediting.ui.profile;

import app.network.api.ResponseCallback;
import tech.selrodor.videoediting.network.response.ProfileResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.utils.DialogUtils;

class ProfileLoadCallback implements ResponseCallback<ProfileResponse> {

  final ProfileFragment fragment;

  ProfileLoadCallback(ProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(ProfileResponse response) {
    DialogUtils.dismissProgressDialog();
    fragment.profileResponse = response;
    fragment.showProfile(response);
  }

  @Override
  public void onError(ResponseError error) {
    DialogUtils.dismissProgressDialog();
    fragment.handleError(error, false);
  }
}
