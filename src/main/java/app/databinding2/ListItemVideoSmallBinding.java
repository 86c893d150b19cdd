/*
 * Abstract binding for the list_item_video_small layout. It exposes the overlay image, the
 * thumbnail image, the like-count view and a bindable ListItemVideoThumb. Callers get an instance
 * from inflate, and a concrete subclass implements setThumb.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.ui.model.ListItemVideoThumb;
import tech.selrodor.videoediting.widget.VideoTextView;

public abstract class ListItemVideoSmallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgThumbOverlay;

  @NonNull
  public final ImageView imgVideoThumb;

  @NonNull
  public final VideoTextView txtLikeCount;

  @Bindable
  protected ListItemVideoThumb mThumb;

  protected ListItemVideoSmallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgThumbOverlay, ImageView imgVideoThumb, VideoTextView txtLikeCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgThumbOverlay = imgThumbOverlay;
    this.imgVideoThumb = imgVideoThumb;
    this.txtLikeCount = txtLikeCount;
  }

  public abstract void setThumb(@Nullable ListItemVideoThumb thumb);

  @NonNull
  public static ListItemVideoSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemVideoSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.list_item_video_small. When attachToRoot is true, the new view is added to
    // root.
    return ViewDataBinding.<ListItemVideoSmallBinding>inflateInternal(inflater, R.layout.list_item_video_small, root, attachToRoot, component);
  }
}
