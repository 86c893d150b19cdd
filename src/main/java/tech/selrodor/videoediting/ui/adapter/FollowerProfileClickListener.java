/*
 * Debounced click handler that keeps its binding and FollowerListAdapter.FollowItemHolder and
 * forwards each accepted click to the holder's onProfileClicked, with rapid repeat clicks dropped
 * by the base class.
 */
package tech.selrodor.videoediting.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FollowerProfileClickListener extends DebouncingOnClickListener {

  final FollowerListAdapter$FollowItemHolder_ViewBinding binding;
  final FollowerListAdapter.FollowItemHolder holder;

  FollowerProfileClickListener(FollowerListAdapter$FollowItemHolder_ViewBinding binding,
      FollowerListAdapter.FollowItemHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onProfileClicked();
  }
}
