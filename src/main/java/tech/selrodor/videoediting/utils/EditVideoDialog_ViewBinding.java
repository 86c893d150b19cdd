/*
 * Connects the edit-video sheet's layout to the dialog. The constructor finds the change-privacy
 * and delete rows in the inflated view and gives each one a click listener that holds both this
 * binding and the dialog. unbind removes both listeners and clears every reference. A second
 * unbind finds target already null and throws, so unbind may run only once.
 */
package tech.selrodor.videoediting.utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.selrodor.videoediting.R;

/**
 * Wires the change-privacy and delete rows' clicks to the dialog.
 */
public class EditVideoDialog_ViewBinding implements Unbinder {
  private EditVideoDialog target;

  private View changePrivacyView;

  private View deleteView;

  @UiThread
  public EditVideoDialog_ViewBinding(EditVideoDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in its message, when the layout has no view
    // with this id.
    view = Utils.findRequiredView(source, R.id.txt_change_privacy, "method 'onChangePrivacyClicked'");
    changePrivacyView = view;
    view.setOnClickListener(new ChangePrivacyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.txt_delete_video, "method 'onDeleteClicked'");
    deleteView = view;
    view.setOnClickListener(new DeleteClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    EditVideoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    changePrivacyView.setOnClickListener(null);
    changePrivacyView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
