/*
 * Debounced click handler that ProfileFragment_ViewBinding attaches to the alert image; each
 * accepted click calls the fragment's onEmailVerificationClicked, and rapid repeat clicks are
 * dropped.
 */
package tech.selrodor.videoediting.ui.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EmailVerificationClickListener extends DebouncingOnClickListener {
  final ProfileFragment_ViewBinding binding;

  final ProfileFragment fragment;

  EmailVerificationClickListener(ProfileFragment_ViewBinding binding, ProfileFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onEmailVerificationClicked();
  }
}
