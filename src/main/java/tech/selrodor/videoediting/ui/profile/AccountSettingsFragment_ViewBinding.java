/*
 * Binds the settings RecyclerView into AccountSettingsFragment.mAccountSettingRecyclerView,
 * throwing if the layout lacks that id or the view is not a RecyclerView. unbind nulls the field
 * once and throws on any later call.
 */
package tech.selrodor.videoediting.ui.profile;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.selrodor.videoediting.R;

public class AccountSettingsFragment_ViewBinding implements Unbinder {
  private AccountSettingsFragment target;

  @UiThread
  public AccountSettingsFragment_ViewBinding(AccountSettingsFragment target, View source) {
    this.target = target;

    target.mAccountSettingRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_acc_settings, "field 'mAccountSettingRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountSettingRecyclerView = null;
  }
}
