/*
 * Debounced click handler for a reply row: it keeps the reply binding and holder and forwards each
 * accepted click to CommentReplyHolder.onLikeClicked, with rapid repeat clicks dropped.
 */
package tech.selrodor.videoediting.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommentReplyLikeClickListener extends DebouncingOnClickListener {

  final CommentsAdapter$CommentReplyHolder_ViewBinding binding;
  final CommentsAdapter.CommentReplyHolder holder;

  CommentReplyLikeClickListener(CommentsAdapter$CommentReplyHolder_ViewBinding binding,
      CommentsAdapter.CommentReplyHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onLikeClicked();
  }
}
