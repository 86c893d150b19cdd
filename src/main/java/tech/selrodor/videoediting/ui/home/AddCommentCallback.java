/*
 * Receives the result of posting a comment from the comments sheet. On success it closes the
 * progress dialog, empties and unfocuses the input, drops any reply target and hides the reply
 * bar. Only then is the response handed back to the fragment; on failure the dialog is closed and
 * the error shown.
 */
package tech.selrodor.videoediting.ui.home;

import android.view.View;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.network.response.AddCommentResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.utils.ColorUtils;
import tech.selrodor.videoediting.utils.DialogUtils;

class AddCommentCallback implements ResponseCallback<AddCommentResponse> {
  final CommentsBottomSheetFragment fragment;

  AddCommentCallback(CommentsBottomSheetFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(AddCommentResponse response) {
    DialogUtils.dismissProgressDialog();
      fragment.mCommentEt.setText("");
      fragment.mCommentEt.clearFocus();
      fragment.isReplying = false;
      fragment.replyTo = null;
      fragment.mReplyContainer.setVisibility(View.GONE);
    if (fragment.getActivity() != null) ColorUtils.hideKeyboard(fragment.getActivity());
    // The input is reset even when the response has no data; onCommentAdded runs only when both
    // the response and its data are non-null.
    if (response != null && response.getData() != null) {
        fragment.onCommentAdded(response);
    }
  }

  @Override
  public void onError(ResponseError error) {
    DialogUtils.dismissProgressDialog();
    DialogUtils.showErrorDialog(fragment.getActivity(), error, null);
  }
}
