/*
 * Handles the reply to a profile picture upload for ProfileActivity. Both outcomes first dismiss
 * the progress dialog. A success passes the returned image path to the profile fragment, skipped
 * when the fragment, the response or its upload part is null. An error goes to the activity's
 * handleError with false.
 */
package tech.selrodor.videoediting.ui.profile;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.network.response.ProfilePicUploadResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.utils.DialogUtils;

class ProfilePicCallback implements ResponseCallback<ProfilePicUploadResponse> {

    final ProfileActivity activity;

    ProfilePicCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ProfilePicUploadResponse response) {
        DialogUtils.dismissProgressDialog();
        if(activity.profileFragment!=null&&response!=null&&response.getPicUpload()!=null)
            activity.profileFragment.updateProfileImage(response.getPicUpload().getImagePath());
    }

    @Override
    public void onError(ResponseError error) {
        DialogUtils.dismissProgressDialog();
        activity.handleError(error,false);
    }
}
