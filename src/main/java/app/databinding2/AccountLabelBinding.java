/*
 * Declares the binding type for the account settings label row. It holds a ListItemIcon model,
 * leaves setModel to subclasses, and inflates R.layout.list_item_account_settings_label through
 * the data binding library.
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
import tech.selrodor.videoediting.ui.model.ListItemIcon;

public abstract class AccountLabelBinding extends ViewDataBinding {
  @Bindable
  protected ListItemIcon model;

  protected AccountLabelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable ListItemIcon model);

  @NonNull
  public static AccountLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default binding component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout resource and returns its binding. With a null
    // root, the view is left unattached whatever attachToRoot says.
    return ViewDataBinding.<AccountLabelBinding>inflateInternal(inflater, R.layout.list_item_account_settings_label, root, attachToRoot, component);
  }
}
