/*
 * Abstract binding for an FAQ list row that exposes its title and details views and a ListItemFaq
 * variable. It offers static inflate helpers that build the row from list_item_faq through the
 * data binding library. ListItemFaqBindingImpl implements setFaqItem to store the item and
 * schedule a rebind.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.ui.model.ListItemFaq;
import tech.selrodor.videoediting.widget.VideoTextView;

public abstract class ListItemFaqBinding extends ViewDataBinding {
  @NonNull
  public final VideoTextView detailsView;

  @NonNull
  public final VideoTextView titleView;

  @Bindable
  protected ListItemFaq mFaqItem;

  protected ListItemFaqBinding(Object _bindingComponent, View _root, int _localFieldCount, VideoTextView detailsView,
      VideoTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsView = detailsView;
    this.titleView = titleView;
  }

  public abstract void setFaqItem(@Nullable ListItemFaq faqItem);

  /**
   * Returns the last item set, or null if none has been set yet.
   */
  @Nullable
  public ListItemFaq getFaqItem() {
    return mFaqItem;
  }

  @NonNull
  public static ListItemFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library creates for it,
    // typed as this class.
    return ViewDataBinding.<ListItemFaqBinding>inflateInternal(inflater, R.layout.list_item_faq, root, attachToRoot, component);
  }
}
