/*
 * Forwards a tap on the comment send view to CommentsBottomSheetFragment.onCommentAddCLicked, with
 * ButterKnife's debouncing base dropping repeat taps, so one quick double tap starts a single
 * post.
 */
package tech.selrodor.videoediting.ui.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommentAddClickListener extends DebouncingOnClickListener {
  final CommentsBottomSheetFragment_ViewBinding binding;
  final CommentsBottomSheetFragment fragment;

  CommentAddClickListener(CommentsBottomSheetFragment_ViewBinding binding, CommentsBottomSheetFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
      fragment.onCommentAddCLicked();
  }
}
