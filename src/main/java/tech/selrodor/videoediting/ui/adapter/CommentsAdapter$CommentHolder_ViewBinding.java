/*
 * Wires a comment row's views into its CommentsAdapter.CommentHolder. The constructor looks up the
 * comment text and avatar container, stores them on the holder, and attaches listeners that pass
 * taps on to the holder's handlers. It also keeps its own reference to each clicked view so unbind
 * can detach exactly those listeners and then drop them. The constructor runs once per holder
 * before any handler can fire, and unbind may run only once after that.
 */
package tech.selrodor.videoediting.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.selrodor.videoediting.R;

public class CommentsAdapter$CommentHolder_ViewBinding implements Unbinder {
  private CommentsAdapter.CommentHolder target;

  private View profilePicContainerView;

  private View likeStatusView;

  private View likeCountView;

  private View commentItemContainerView;

  @UiThread
  public CommentsAdapter$CommentHolder_ViewBinding(final CommentsAdapter.CommentHolder target,
      View source) {
    this.target = target;

    View view;
    target.mComment = Utils.findRequiredViewAsType(source, R.id.txt_comment, "field 'mComment'", TextView.class);
    // The avatar container is both stored on the holder and used as the tap target for opening the
    // profile; a missing id fails here with an exception that names that field and method.
    view = Utils.findRequiredView(source, R.id.profile_pic_container, "field 'mProfilePicContainer' and method 'onProfileClicked'");
    target.mProfilePicContainer = Utils.castView(view, R.id.profile_pic_container, "field 'mProfilePicContainer'", FrameLayout.class);
    profilePicContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClicked();
      }
    });
    // The like icon and the like count both call the same onLikeClicked, so a tap on either one
    // toggles the like.
    view = Utils.findRequiredView(source, R.id.img_like_status, "method 'onLikeClicked'");
    likeStatusView = view;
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
    view = Utils.findRequiredView(source, R.id.comment_item_container, "method 'onLongClicked'");
    commentItemContainerView = view;
    // This is a plain long-click listener, not debounced; the value onLongClicked returns tells
    // the view whether the long press was consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsAdapter.CommentHolder target = this.target;
    // A second unbind call throws rather than doing nothing, because the first call has already
    // cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mComment = null;
    target.mProfilePicContainer = null;

    profilePicContainerView.setOnClickListener(null);
    profilePicContainerView = null;
    likeStatusView.setOnClickListener(null);
    likeStatusView = null;
    likeCountView.setOnClickListener(null);
    likeCountView = null;
    commentItemContainerView.setOnLongClickListener(null);
    commentItemContainerView = null;
  }
}
