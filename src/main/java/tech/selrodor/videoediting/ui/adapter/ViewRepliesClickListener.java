/*
 * Debounced click handler that keeps its binding and CommentsAdapter.ViewRepliesHolder and
 * forwards each accepted click to the holder's onViewRepliesClicked, with rapid repeat clicks
 * dropped by the base class.
 */
package tech.selrodor.videoediting.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ViewRepliesClickListener extends DebouncingOnClickListener {

  final CommentsAdapter$ViewRepliesHolder_ViewBinding binding;
  final CommentsAdapter.ViewRepliesHolder holder;

  ViewRepliesClickListener(CommentsAdapter$ViewRepliesHolder_ViewBinding binding,
      CommentsAdapter.ViewRepliesHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onViewRepliesClicked();
  }
}
