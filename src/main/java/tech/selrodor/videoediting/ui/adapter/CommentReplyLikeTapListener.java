/*
 * Debounced click handler for a reply row that stores its binding and CommentReplyHolder and calls
 * the holder's onLikeClicked for each accepted click, with rapid repeats dropped by the base
 * class.
 */
package tech.selrodor.videoediting.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommentReplyLikeTapListener extends DebouncingOnClickListener {

  final CommentsAdapter$CommentReplyHolder_ViewBinding binding;
  final CommentsAdapter.CommentReplyHolder holder;

  CommentReplyLikeTapListener(CommentsAdapter$CommentReplyHolder_ViewBinding binding,
      CommentsAdapter.CommentReplyHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onLikeClicked();
  }
}
