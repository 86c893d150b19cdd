/*
 * Routes taps on the Get Started button to OnBoardingActivity.onGetStartedClicked through
 * ButterKnife's debouncing listener, which drops a repeat tap arriving too soon after the first.
 */
package tech.selrodor.videoediting.ui.onBoarding;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetStartedClickListener extends DebouncingOnClickListener {
  final OnBoardingActivity_ViewBinding binding;

  final OnBoardingActivity target;

  GetStartedClickListener(OnBoardingActivity_ViewBinding binding,
      OnBoardingActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onGetStartedClicked();
  }
}
