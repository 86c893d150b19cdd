/*
 * Debounced click handler that ProfileFragment_ViewBinding attaches to the earn-money button; each
 * accepted click calls the fragment's onCreatorRewardClicked, and rapid repeats are dropped.
 */
package tech.selrodor.videoediting.ui.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreatorRewardClickListener extends DebouncingOnClickListener {
  final ProfileFragment_ViewBinding binding;

  final ProfileFragment fragment;

  CreatorRewardClickListener(ProfileFragment_ViewBinding binding, ProfileFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onCreatorRewardClicked();
  }
}
