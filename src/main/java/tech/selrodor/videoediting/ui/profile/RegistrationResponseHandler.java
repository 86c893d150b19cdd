/*
 * Handles the creator-reward registration request for CreatorRewardRegistrationFragment, closing
 * the progress dialog and then showing either a success dialog with the server's message or an
 * error dialog. The success dialog's buttons are handled by RegistrationSuccessCallback, which
 * reaches the fragment through this handler.
 */
package tech.selrodor.videoediting.ui.profile;

import app.network.api.ResponseCallback;
import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.utils.DialogUtils;

class RegistrationResponseHandler implements ResponseCallback<GenericResponse> {
    final CreatorRewardRegistrationFragment fragment;

    RegistrationResponseHandler(final CreatorRewardRegistrationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final GenericResponse genericResponse) {
        DialogUtils.dismissProgressDialog();
        // Both dialogs are shown only while the fragment is attached, since getActivity returns
        // null otherwise.
        if (this.fragment.getActivity() != null) {
            DialogUtils.showDialog(this.fragment.getActivity(), this.fragment.getString(R.string.success), genericResponse.getMessage(), new RegistrationSuccessCallback(this));
        }
    }

    @Override
    public void onError(final ResponseError responseError) {
        DialogUtils.dismissProgressDialog();
        if (this.fragment.getActivity() != null) {
            DialogUtils.showErrorDialog(this.fragment.getActivity(), responseError, null);
        }
    }
}
