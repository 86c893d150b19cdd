/*
 * Abstract binding for a follower list row. It exposes seven views, among them a follow button, an
 * avatar image and its container, name and bio text, and a divider, plus a bindable
 * ListItemFollowers field. A subclass supplies the views through the constructor and implements
 * setFollowerItem. The static inflate methods create the row from list_item_follower_list.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.ui.model.ListItemFollowers;
import tech.selrodor.videoediting.widget.VideoTextView;

public abstract class ListItemFollowerListBinding extends ViewDataBinding {
  @NonNull
  public final Button followButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final VideoTextView nameText;

  @NonNull
  public final VideoTextView bioText;

  @NonNull
  public final View divider;

  /**
   * Unlike the other bindings, this field has no m prefix, so subclasses assign it by this exact
   * name.
   */
  @Bindable
  protected ListItemFollowers followerItem;

  /**
   * Parameters are positional; nameText and bioText share a type, so swapping them would still
   * compile but bind the wrong views.
   */
  protected ListItemFollowerListBinding(Object _bindingComponent, View _root, int _localFieldCount, Button followButton,
      ConstraintLayout rootLayout, FrameLayout avatarContainer, ImageView avatarImage, VideoTextView nameText,
      VideoTextView bioText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followButton = followButton;
    this.rootLayout = rootLayout;
    this.avatarContainer = avatarContainer;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.bioText = bioText;
    this.divider = divider;
  }

  /**
   * No getter is declared for the item, so it is reachable only through the protected field.
   */
  public abstract void setFollowerItem(@Nullable ListItemFollowers followerItem);

  @NonNull
  public static ListItemFollowerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemFollowerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which binding to create.
    return ViewDataBinding.<ListItemFollowerListBinding>inflateInternal(inflater, R.layout.list_item_follower_list, root, attachToRoot, component);
  }
}
