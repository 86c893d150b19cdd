/*
 * Handles the first load of a video's comments. The progress dialog is closed in both outcomes. A
 * response with data resets the fragment's page counter to 1 and then shows either the list or the
 * empty state; an error shows an error dialog instead.
 */
package tech.selrodor.videoediting.ui.home;

import app.network.api.ResponseCallback;

import java.util.List;

import tech.selrodor.videoediting.network.response.CommentItem;
import tech.selrodor.videoediting.network.response.CommentListResponseWrapper;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.utils.DialogUtils;

class CommentListCallback implements ResponseCallback<CommentListResponseWrapper> {
  final CommentsBottomSheetFragment fragment;

  CommentListCallback(CommentsBottomSheetFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(CommentListResponseWrapper response) {
    DialogUtils.dismissProgressDialog();
    if (response != null && response.getData() != null) {
        // pageNumber is reset even when the list turns out empty; a null response or null data
        // shows the empty state and leaves it unchanged.
        fragment.pageNumber = 1;
      List<CommentItem> commentItems = response.getData().getData();
      // A null list and a zero-size list are treated alike.
      if (commentItems != null && commentItems.size() > 0) {
        fragment.showComments(commentItems);
      } else {
          fragment.showEmptyState();
      }
    } else {
        fragment.showEmptyState();
    }
  }

  @Override
  public void onError(ResponseError error) {
    DialogUtils.dismissProgressDialog();
    DialogUtils.showErrorDialog(fragment.getActivity(), error, null);
  }
}
