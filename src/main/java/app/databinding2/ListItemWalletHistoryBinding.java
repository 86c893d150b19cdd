/*
 * Abstract binding for the list_item_wallet_history layout. It holds final references to an avatar
 * image, two linear layouts, a picture container, a progress bar and four text views, plus a
 * bindable ListItemRanked item. inflate builds an instance from that layout. A concrete subclass
 * implements setItem and decides which views the item drives.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.ui.model.ListItemRanked;
import tech.selrodor.videoediting.widget.VideoTextView;

public abstract class ListItemWalletHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final FrameLayout profilePicContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final VideoTextView txtTitle;

  @NonNull
  public final VideoTextView txtSubtitle;

  @NonNull
  public final VideoTextView txtNameLetter;

  @NonNull
  public final VideoTextView txtAmount;

  @Bindable
  protected ListItemRanked mItem;

  /**
   * Views are stored as passed. The subclass supplies them already cast from its mapped binding
   * array.
   */
  protected ListItemWalletHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgAvatar, LinearLayout infoLayout, LinearLayout detailsLayout,
      FrameLayout profilePicContainer, ProgressBar progressBar, VideoTextView txtTitle,
      VideoTextView txtSubtitle, VideoTextView txtNameLetter, VideoTextView txtAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAvatar = imgAvatar;
    this.infoLayout = infoLayout;
    this.detailsLayout = detailsLayout;
    this.profilePicContainer = profilePicContainer;
    this.progressBar = progressBar;
    this.txtTitle = txtTitle;
    this.txtSubtitle = txtSubtitle;
    this.txtNameLetter = txtNameLetter;
    this.txtAmount = txtAmount;
  }

  /**
   * ListItemWalletHistoryBindingImpl implements this by storing the item, raising a dirty bit and
   * requesting a rebind.
   */
  public abstract void setItem(@Nullable ListItemRanked item);

  @NonNull
  public static ListItemWalletHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemWalletHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.list_item_wallet_history. When attachToRoot is true, the new view is added
    // to root.
    return ViewDataBinding.<ListItemWalletHistoryBinding>inflateInternal(inflater, R.layout.list_item_wallet_history, root, attachToRoot, component);
  }
}
