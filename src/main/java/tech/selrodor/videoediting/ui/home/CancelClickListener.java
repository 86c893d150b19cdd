/*
 * Forwards a click on the share sheet's cancel view to BottomSheetShareItems.onCancelClicked;
 * ButterKnife's debouncing base drops repeat clicks made before the first is handled.
 */
package tech.selrodor.videoediting.ui.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelClickListener extends DebouncingOnClickListener {
  final BottomSheetShareItems_ViewBinding binding;
  final BottomSheetShareItems items;

  CancelClickListener(BottomSheetShareItems_ViewBinding binding, BottomSheetShareItems items) {
    this.binding = binding;
    this.items = items;
  }

  @Override
  public void doClick(View v) {
      items.onCancelClicked();
  }
}
