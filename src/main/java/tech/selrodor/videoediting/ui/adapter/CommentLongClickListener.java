/*
 * Long-press handler that delegates to CommentHolder.onLongClicked and returns its result, so the
 * holder decides whether Android treats the long press as consumed.
 */
package tech.selrodor.videoediting.ui.adapter;

import android.view.View;

class CommentLongClickListener implements View.OnLongClickListener {

  final CommentsAdapter$CommentHolder_ViewBinding binding;
  final CommentsAdapter.CommentHolder holder;

  CommentLongClickListener(CommentsAdapter$CommentHolder_ViewBinding binding,
      CommentsAdapter.CommentHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override
  public boolean onLongClick(View view) {
    return holder.onLongClicked();
  }
}
