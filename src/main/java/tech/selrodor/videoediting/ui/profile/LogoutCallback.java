/*
 * Handles the logout request's reply for ProfileActivity: both outcomes close the progress dialog,
 * a success resets the session before calling logout, and an error goes to handleError with false.
 */
package tech.selrodor.videoediting.ui.profile;

import app.network.api.ResponseCallback;
import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.utils.DialogUtils;

class LogoutCallback implements ResponseCallback<GenericResponse> {

  final ProfileActivity activity;

  LogoutCallback(ProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(GenericResponse response) {
    DialogUtils.dismissProgressDialog();
    activity.resetSession();
    activity.logout();
  }

  @Override
  public void onError(ResponseError error) {
    DialogUtils.dismissProgressDialog();
    activity.handleError(error, false);
  }
}
