/*
 * Connects NotificationLandingFragment's ViewPager and TabLayout to the views in its inflated
 * layout, and clears both fields again on unbind.
 */
package tech.selrodor.videoediting.ui.notification;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import tech.selrodor.videoediting.R;

public class NotificationLandingFragment_ViewBinding implements Unbinder {
  private NotificationLandingFragment target;

  @UiThread
  public NotificationLandingFragment_ViewBinding(NotificationLandingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the requested
    // type, and names the field in its message.
    target.mNotificationPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mNotificationPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationLandingFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mNotificationPager = null;
    target.mTabLayout = null;
  }
}
