/*
 * Binds a reply row to CommentsAdapter.CommentReplyHolder: it stores the divider line and reply
 * text views on the holder and routes taps on the like icon and like count to the holder's
 * onLikeClicked. The two tapped views are kept here only so unbind can remove their listeners;
 * unbind works once and throws if repeated.
 */
package tech.selrodor.videoediting.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.selrodor.videoediting.R;

public class CommentsAdapter$CommentReplyHolder_ViewBinding implements Unbinder {
  private CommentsAdapter.CommentReplyHolder target;

  private View likeStatusView;

  private View likeCountView;

  @UiThread
  public CommentsAdapter$CommentReplyHolder_ViewBinding(
      final CommentsAdapter.CommentReplyHolder target, View source) {
    this.target = target;

    View view;
    // The divider is looked up as a plain View; the adapter later shows or hides it depending on
    // which row follows.
    target.mBottomLineView = Utils.findRequiredView(source, R.id.view_line, "field 'mBottomLineView'");
    target.mComment = Utils.findRequiredViewAsType(source, R.id.txt_comment, "field 'mComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_like_status, "method 'onLikeClicked'");
    likeStatusView = view;
    // Debounced, so rapid repeat taps are dropped instead of each one toggling the like.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.like_count, "method 'onLikeClicked'");
    likeCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsAdapter.CommentReplyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomLineView = null;
    target.mComment = null;

    likeStatusView.setOnClickListener(null);
    likeStatusView = null;
    likeCountView.setOnClickListener(null);
    likeCountView = null;
  }
}
