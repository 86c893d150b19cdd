/*
 * Binds the follower list fragment's single RecyclerView by id and clears it again in unbind,
 * which throws if called a second time.
 */
package tech.selrodor.videoediting.ui.profile;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.selrodor.videoediting.R;

public class FollowerListFragment_ViewBinding implements Unbinder {
  private FollowerListFragment target;

  @UiThread
  public FollowerListFragment_ViewBinding(FollowerListFragment target, View source) {
    this.target = target;

    // Throws with the field name if followers_list is missing from the layout or is not a
    // RecyclerView.
    target.mFollowersList = Utils.findRequiredViewAsType(source, R.id.followers_list, "field 'mFollowersList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowerListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFollowersList = null;
  }
}
