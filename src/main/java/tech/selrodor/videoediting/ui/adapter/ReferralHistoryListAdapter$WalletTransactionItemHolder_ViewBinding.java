/*
 * Finds the profile image and the initials text of a referral history row and stores them in the
 * holder's fields, so the adapter can switch between the two. unbind clears those fields and
 * throws if it is called a second time.
 */
package tech.selrodor.videoediting.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.selrodor.videoediting.R;

public class ReferralHistoryListAdapter$WalletTransactionItemHolder_ViewBinding implements Unbinder {
  private ReferralHistoryListAdapter.WalletTransactionItemHolder target;

  @UiThread
  public ReferralHistoryListAdapter$WalletTransactionItemHolder_ViewBinding(
      ReferralHistoryListAdapter.WalletTransactionItemHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class.
    target.mProfileImage = Utils.findRequiredViewAsType(source, R.id.img_person, "field 'mProfileImage'", ImageView.class);
    target.mProfilePicText = Utils.findRequiredViewAsType(source, R.id.txt_name_letter, "field 'mProfilePicText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferralHistoryListAdapter.WalletTransactionItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfileImage = null;
    target.mProfilePicText = null;
  }
}
