/*
 * Abstract binding for a comments fragment layout that holds four fixed views (root coordinator,
 * back button, comment list and title) and a bindable CommentsRequest for a subclass to set. A
 * subclass supplies the views once through the constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import tech.selrodor.videoediting.network.request.CommentsRequest;
import tech.selrodor.videoediting.widget.VideoTextView;

public abstract class CommentsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView commentsList;

  @NonNull
  public final VideoTextView titleText;

  /**
   * Protected so a subclass setter can assign it; nothing in this class reads it.
   */
  @Bindable
  protected CommentsRequest mRequest;

  protected CommentsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinatorLayout, ImageView backButton, RecyclerView commentsList,
      VideoTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
    this.backButton = backButton;
    this.commentsList = commentsList;
    this.titleText = titleText;
  }
}
