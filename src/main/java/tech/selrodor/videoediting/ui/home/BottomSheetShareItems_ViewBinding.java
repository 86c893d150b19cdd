/*
 * Connects BottomSheetShareItems to its layout: the two list fields are filled from the source
 * view by id, and clicks on the cancel button reach onCancelClicked through a debouncing listener.
 * unbind clears the target, both fields and the click listener, and throws if it is called a
 * second time.
 */
package tech.selrodor.videoediting.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.selrodor.videoediting.R;

public class BottomSheetShareItems_ViewBinding implements Unbinder {
  private BottomSheetShareItems target;

  private View cancelButton;

  @UiThread
  public BottomSheetShareItems_ViewBinding(final BottomSheetShareItems target, View source) {
    this.target = target;

    View view;
    // A lookup fails with the quoted field or method name when the id is missing or the view has
    // another type.
    target.mShareList = Utils.findRequiredViewAsType(source, R.id.share_list, "field 'mShareList'", RecyclerView.class);
    target.mOtherShareList = Utils.findRequiredViewAsType(source, R.id.share_other_list, "field 'mOtherShareList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClicked'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetShareItems target = this.target;
    // A null target marks a binding that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareList = null;
    target.mOtherShareList = null;

    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
