/*
 * Debounced click handler that opens nothing itself: it keeps the binding and comment holder and
 * forwards each accepted click to CommentHolder.onProfileClicked, with rapid repeats dropped.
 */
package tech.selrodor.videoediting.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommentProfileClickListener extends DebouncingOnClickListener {

  final CommentsAdapter$CommentHolder_ViewBinding binding;
  final CommentsAdapter.CommentHolder holder;

  CommentProfileClickListener(CommentsAdapter$CommentHolder_ViewBinding binding,
      CommentsAdapter.CommentHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onProfileClicked();
  }
}
