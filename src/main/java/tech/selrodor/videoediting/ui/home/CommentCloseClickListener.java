/*
 * Forwards a tap on the comments sheet's close view to CommentsBottomSheetFragment.onCloseClicked,
 * with ButterKnife's debouncing base dropping repeat clicks that arrive before the first is
 * handled.
 */
package tech.selrodor.videoediting.ui.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommentCloseClickListener extends DebouncingOnClickListener {
  final CommentsBottomSheetFragment_ViewBinding binding;
  final CommentsBottomSheetFragment fragment;

  CommentCloseClickListener(CommentsBottomSheetFragment_ViewBinding binding, CommentsBottomSheetFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
      fragment.onCloseClicked();
  }
}
