/*
 * Debounced click handler that keeps its binding and comment holder and calls
 * CommentHolder.onLikeClicked on each accepted click, while the ButterKnife base class drops rapid
 * repeat clicks.
 */
package tech.selrodor.videoediting.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommentLikeTapListener extends DebouncingOnClickListener {

  final CommentsAdapter$CommentHolder_ViewBinding binding;
  final CommentsAdapter.CommentHolder holder;

  CommentLikeTapListener(CommentsAdapter$CommentHolder_ViewBinding binding,
      CommentsAdapter.CommentHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onLikeClicked();
  }
}
