/*
 * Debounced handler that UpdateProfileFragment_ViewBinding attaches to the save button; it calls
 * onSaveClicked, which reports the current model and pops the back stack.
 */
package tech.selrodor.videoediting.ui.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SaveProfileClickListener extends DebouncingOnClickListener {
  final UpdateProfileFragment_ViewBinding binding;

  final UpdateProfileFragment fragment;

  SaveProfileClickListener(UpdateProfileFragment_ViewBinding binding, UpdateProfileFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onSaveClicked();
  }
}
