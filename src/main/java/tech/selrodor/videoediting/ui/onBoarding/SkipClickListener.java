/*
 * Routes taps on the skip button to OnBoardingActivity.onSkipClicked through ButterKnife's
 * debouncing listener, which drops a repeat tap arriving too soon after the first.
 */
package tech.selrodor.videoediting.ui.onBoarding;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SkipClickListener extends DebouncingOnClickListener {
  final OnBoardingActivity_ViewBinding binding;

  final OnBoardingActivity target;

  SkipClickListener(OnBoardingActivity_ViewBinding binding, OnBoardingActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onSkipClicked();
  }
}
