/*
 * Wires OnBoardingActivity to its layout. The constructor looks up the pager, the dot container
 * and the two buttons by id, assigns them to the activity's fields, and attaches debouncing click
 * listeners that call the activity's get-started and skip handlers. unbind reverses this once; a
 * second call throws.
 */
package tech.selrodor.videoediting.ui.onBoarding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.selrodor.videoediting.R;

public class OnBoardingActivity_ViewBinding implements Unbinder {
  private OnBoardingActivity target;

  private View getStartedView;

  private View skipView;

  @UiThread
  public OnBoardingActivity_ViewBinding(final OnBoardingActivity target, View source) {
    this.target = target;

    View view;
    // The findRequiredView variants throw when the id is missing from source, and the quoted text
    // names the field in that error; the typed variant also fails if the view has another type.
    target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.viewPagerCountDots, "field 'mPagerIndicator'", LinearLayout.class);
    target.mOnBoardPager = Utils.findRequiredViewAsType(source, R.id.pager_introduction, "field 'mOnBoardPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_get_started, "field 'mBtnGetStarted' and method 'onGetStartedClicked'");
    target.mBtnGetStarted = Utils.castView(view, R.id.btn_get_started, "field 'mBtnGetStarted'", Button.class);
    // Both button views are kept so unbind can detach their listeners, which hold the activity.
    getStartedView = view;
    view.setOnClickListener(new GetStartedClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_skip, "field 'mBtnSkip' and method 'onSkipClicked'");
    target.mBtnSkip = Utils.castView(view, R.id.btn_skip, "field 'mBtnSkip'", Button.class);
    skipView = view;
    view.setOnClickListener(new SkipClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    OnBoardingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call throw.
    this.target = null;

    target.mPagerIndicator = null;
    target.mOnBoardPager = null;
    target.mBtnGetStarted = null;
    target.mBtnSkip = null;

    getStartedView.setOnClickListener(null);
    getStartedView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
