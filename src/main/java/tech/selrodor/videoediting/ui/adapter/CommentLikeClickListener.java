/*
 * Debounced click handler that forwards a tap to CommentsAdapter.CommentHolder.onLikeClicked,
 * keeping the binding and holder it was built with; the ButterKnife base class drops rapid repeat
 * clicks.
 */
package tech.selrodor.videoediting.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommentLikeClickListener extends DebouncingOnClickListener {

  final CommentsAdapter$CommentHolder_ViewBinding binding;
  final CommentsAdapter.CommentHolder holder;

  CommentLikeClickListener(CommentsAdapter$CommentHolder_ViewBinding binding,
      CommentsAdapter.CommentHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onLikeClicked();
  }
}
