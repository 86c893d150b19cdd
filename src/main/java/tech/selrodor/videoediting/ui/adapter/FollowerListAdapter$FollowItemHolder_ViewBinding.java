/*
 * Wires click handling for one follower row. The constructor finds the row container and the
 * follow button in the inflated view, attaches a listener to each and keeps both views so unbind
 * can detach them again. unbind may run only once, because a second call finds the target already
 * cleared and throws.
 */
package tech.selrodor.videoediting.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.selrodor.videoediting.R;

public class FollowerListAdapter$FollowItemHolder_ViewBinding implements Unbinder {
  private FollowerListAdapter.FollowItemHolder target;

  private View followerContainerView;

  private View followButtonView;

  @UiThread
  public FollowerListAdapter$FollowItemHolder_ViewBinding(final FollowerListAdapter.FollowItemHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and puts the description string in
    // the error message.
    view = Utils.findRequiredView(source, R.id.follower_container, "method 'onProfileClicked'");
    followerContainerView = view;
    view.setOnClickListener(new FollowerProfileClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_follow, "method 'onFollowUnFollowClicked'");
    followButtonView = view;
    view.setOnClickListener(new FollowerFollowClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    followerContainerView.setOnClickListener(null);
    followerContainerView = null;
    followButtonView.setOnClickListener(null);
    followButtonView = null;
  }
}
