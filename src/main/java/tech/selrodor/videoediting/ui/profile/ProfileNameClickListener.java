/*
 * Debounced handler that UpdateProfileFragment_ViewBinding attaches to the initials view; it calls
 * onProfilePicClicked, which reports a cancelled edit and pops the back stack.
 */
package tech.selrodor.videoediting.ui.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileNameClickListener extends DebouncingOnClickListener {
  final UpdateProfileFragment_ViewBinding binding;

  final UpdateProfileFragment fragment;

  ProfileNameClickListener(UpdateProfileFragment_ViewBinding binding, UpdateProfileFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onProfilePicClicked();
  }
}
