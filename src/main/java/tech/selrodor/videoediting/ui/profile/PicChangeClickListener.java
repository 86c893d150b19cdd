/*
 * Debounced handler that UpdateProfileFragment_ViewBinding attaches to the picture-change button;
 * it calls onProfilePicClicked, which reports a cancelled edit and pops the back stack.
 */
package tech.selrodor.videoediting.ui.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PicChangeClickListener extends DebouncingOnClickListener {
  final UpdateProfileFragment_ViewBinding binding;

  final UpdateProfileFragment fragment;

  PicChangeClickListener(UpdateProfileFragment_ViewBinding binding, UpdateProfileFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onProfilePicClicked();
  }
}
