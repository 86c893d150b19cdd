/*
 * Attaches the click handler for the "view replies" row of CommentsAdapter.ViewRepliesHolder and
 * detaches it on unbind. No holder fields are set; only the tapped view is kept so its listener
 * can be cleared.
 */
package tech.selrodor.videoediting.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.selrodor.videoediting.R;

public class CommentsAdapter$ViewRepliesHolder_ViewBinding implements Unbinder {
  private CommentsAdapter.ViewRepliesHolder target;

  private View viewRepliesView;

  @UiThread
  public CommentsAdapter$ViewRepliesHolder_ViewBinding(final CommentsAdapter.ViewRepliesHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_view_replies, "method 'onViewRepliesClicked'");
    viewRepliesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewRepliesClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Here the field itself is checked and cleared, with the same single-use rule as the other
    // bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewRepliesView.setOnClickListener(null);
    viewRepliesView = null;
  }
}
