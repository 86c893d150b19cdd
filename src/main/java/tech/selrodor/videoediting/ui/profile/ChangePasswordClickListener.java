/*
 * Debounced click handler that holds a ChangePasswordFragment and its view binding; each accepted
 * click calls the fragment's onChangePasswordClicked, and DebouncingOnClickListener drops rapid
 * repeat clicks.
 */
package tech.selrodor.videoediting.ui.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangePasswordClickListener extends DebouncingOnClickListener {
  final ChangePasswordFragment_ViewBinding binding;

  final ChangePasswordFragment fragment;

  ChangePasswordClickListener(ChangePasswordFragment_ViewBinding binding, ChangePasswordFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onChangePasswordClicked();
  }
}
