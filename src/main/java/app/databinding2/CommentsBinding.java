/*
 * Abstract binding for a comments screen that holds final references to fourteen views and a
 * bindable CommentsRequest. A concrete subclass looks the views up and passes them once to the
 * constructor, and they are never reassigned afterwards. The request field is declared here and
 * assigned by subclass setters, such as the one in CommentsBindingImpl.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import tech.selrodor.videoediting.network.request.CommentsRequest;
import tech.selrodor.videoediting.widget.VideoTextView;

public abstract class CommentsBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final VideoTextView commentButton;

  @NonNull
  public final FrameLayout commentContainer;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ImageView closeReplyButton;

  @NonNull
  public final LinearLayout replyLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView commentsList;

  @NonNull
  public final RecyclerView mentionsList;

  @NonNull
  public final LinearLayout mentionsLayout;

  @NonNull
  public final VideoTextView replyNameText;

  @NonNull
  public final VideoTextView titleText;

  @Bindable
  protected CommentsRequest mRequest;

  /**
   * Views arrive by position, so callers must match this order exactly. There are three ImageView,
   * three VideoTextView and two RecyclerView parameters, and swapping two of the same type would
   * still compile.
   */
  protected CommentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinatorLayout, ImageView closeButton, VideoTextView commentButton,
      FrameLayout commentContainer, EditText commentInput, ImageView headerImage, ImageView closeReplyButton,
      LinearLayout replyLayout, View divider, RecyclerView commentsList, RecyclerView mentionsList,
      LinearLayout mentionsLayout, VideoTextView replyNameText, VideoTextView titleText) {
    // The local field count goes to ViewDataBinding before any view is stored; CommentsBindingImpl
    // passes zero, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
    this.closeButton = closeButton;
    this.commentButton = commentButton;
    this.commentContainer = commentContainer;
    this.commentInput = commentInput;
    this.headerImage = headerImage;
    this.closeReplyButton = closeReplyButton;
    this.replyLayout = replyLayout;
    this.divider = divider;
    this.commentsList = commentsList;
    this.mentionsList = mentionsList;
    this.mentionsLayout = mentionsLayout;
    this.replyNameText = replyNameText;
    this.titleText = titleText;
  }
}
