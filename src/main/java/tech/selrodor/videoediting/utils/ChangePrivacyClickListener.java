/*
 * Click handler for an EditVideoDialog. The butterknife base class drops rapid repeat clicks, and
 * this class forwards the rest to the dialog's onChangePrivacyClicked.
 */
package tech.selrodor.videoediting.utils;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangePrivacyClickListener extends DebouncingOnClickListener {
  final EditVideoDialog_ViewBinding binding;
  final EditVideoDialog dialog;

  ChangePrivacyClickListener(EditVideoDialog_ViewBinding binding, EditVideoDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onChangePrivacyClicked();
  }
}
