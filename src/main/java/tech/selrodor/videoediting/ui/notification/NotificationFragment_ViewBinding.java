/*
 * Connects NotificationFragment's list and empty-state container to the views in its inflated
 * layout, and clears them again on unbind.
 */
package tech.selrodor.videoediting.ui.notification;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.selrodor.videoediting.R;

public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  @UiThread
  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type. The quoted field name goes into that error message.
    target.mNotificationList = Utils.findRequiredViewAsType(source, R.id.notification_list, "field 'mNotificationList'", RecyclerView.class);
    target.mEmptyNotificationContainer = Utils.findRequiredViewAsType(source, R.id.no_notif_container, "field 'mEmptyNotificationContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mNotificationList = null;
    target.mEmptyNotificationContainer = null;
  }
}
