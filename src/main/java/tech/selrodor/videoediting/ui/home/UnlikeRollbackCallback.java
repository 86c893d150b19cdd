/*
 * Counterpart of LikeRollbackCallback: success does nothing, while an error sets the comment's
 * current-user-liked flag to false and notifies the fragment's adapter so the whole list redraws.
 */
package tech.selrodor.videoediting.ui.home;

import app.event.model.CommentLikeEvent;
import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.ResponseError;

class UnlikeRollbackCallback implements ResponseCallback<GenericResponse> {
  final CommentsBottomSheetFragment fragment;

  final CommentLikeEvent comment;

  UnlikeRollbackCallback(CommentsBottomSheetFragment fragment,
      CommentLikeEvent comment) {
    this.fragment = fragment;
    this.comment = comment;
  }

  @Override
  public void onSuccess(GenericResponse response) {

  }

  @Override
  public void onError(ResponseError error) {
    comment.getData().setCurrentUserLiked(false);
    fragment.adapter.notifyDataSetChanged();
  }
}
