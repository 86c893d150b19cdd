/*
 * Answers the redeem confirmation dialog: the negative button does nothing, and the positive
 * button hands the fragment's current details to the host listener when one is attached.
 */
package tech.selrodor.videoediting.ui.wallet;

import tech.selrodor.videoediting.utils.DialogUtils;

class RedemptionDialogCallback implements DialogUtils.DialogButtonListener {
    final WalletRedemptionFragment fragment;

    RedemptionDialogCallback(WalletRedemptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNegativeClicked() {

    }

    @Override
    public void onPositiveClicked() {
        if (fragment.listener != null) {
            fragment.listener.onRedeemConfirmed(fragment.details);
        }
    }
}
