/*
 * Callback whose only work happens on failure. Success leaves the list as it is; on error the
 * comment's flag is restored and the fragment's adapter is notified, so every visible row is
 * rebound rather than only the changed one.
 */
package tech.selrodor.videoediting.ui.home;

import app.event.model.CommentLikeEvent;
import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.ResponseError;

class LikeRollbackCallback implements ResponseCallback<GenericResponse> {
  final CommentsBottomSheetFragment fragment;

  final CommentLikeEvent comment;

  LikeRollbackCallback(CommentsBottomSheetFragment fragment, CommentLikeEvent comment) {
    this.fragment = fragment;
    this.comment = comment;
  }

  @Override
  public void onSuccess(GenericResponse response) {

  }

  // Puts the comment's liked state back when the unlike request fails.
  @Override
  public void onError(ResponseError error) {
    comment.getData().setCurrentUserLiked(true);
    fragment.adapter.notifyDataSetChanged();
  }
}
