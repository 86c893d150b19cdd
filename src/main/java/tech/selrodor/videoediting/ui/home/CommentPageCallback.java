/*
 * Handles a page of replies loaded under a comment through the row that requested it (pager). It
 * increments the parent comment's depth, hands the pager to removeReplies once depth reaches the
 * reply count, inserts the new replies and refreshes the whole list.
 */
package tech.selrodor.videoediting.ui.home;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.network.response.CommentListResponseWrapper;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.ui.model.ListItemComment;
import tech.selrodor.videoediting.utils.DialogUtils;

class CommentPageCallback implements ResponseCallback<CommentListResponseWrapper> {
  final CommentsBottomSheetFragment fragment;

  final ListItemComment pager;

  CommentPageCallback(CommentsBottomSheetFragment fragment, ListItemComment pager) {
    this.fragment = fragment;
    this.pager = pager;
  }

  @Override
  public void onSuccess(CommentListResponseWrapper response) {
    DialogUtils.dismissProgressDialog();
    // Only a tagged pager sets the parent's reply count, taking it from the response's total
    // pages.
    if (pager.isTagged()) {
        fragment.currentParent.setReplyCount(response.getData().getTotalPages());
    }
      fragment.currentParent.setDepth(fragment.currentParent.getDepth() + 1);
    // Example: total pages 3 and depth 0; successive pages bring depth to 1, 2, then 3, and only
    // the third equals the count, so removeReplies runs before that last batch is inserted.
    if (fragment.currentParent.getReplyCount() == fragment.currentParent.getDepth()) {
        fragment.removeReplies(pager);
    }
      fragment.insertReplies(response, pager);
      fragment.adapter.notifyDataSetChanged();
  }

  @Override
  public void onError(ResponseError error) {
    DialogUtils.dismissProgressDialog();
    DialogUtils.showErrorDialog(fragment.getActivity(), error, null);
  }
}
