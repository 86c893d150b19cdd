/*
 * Shows a wallet's redemption screen and decides what a tap on the Paytm button does.
 * WalletDetails arrive through newInstance, are read back in onCreate and are bound to the layout
 * in onActivityCreated; the host activity receives the outcome if it implements
 * RedemptionListener. A verified account has its points checked against the threshold, and then
 * either gets a confirmation dialog or is told it lacks points. An unverified account is sent to
 * the host with the stored note. An email-verified event sets the verified flag, so the next tap
 * takes the redeem path.
 */
package tech.selrodor.videoediting.ui.wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;

import app.databinding2.WalletDetailsBinding;
import app.event.model.BaseEvent;
import app.event.model.EmailVerifiedEvent;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.ui.base.BaseFragment2;
import tech.selrodor.videoediting.ui.model.WalletDetails;
import tech.selrodor.videoediting.utils.DialogUtils;

public class WalletRedemptionFragment extends BaseFragment2 {
    private WalletDetailsBinding binding;

    /**
     * Parcelable read from the wallet_details argument; it stays null when there are no arguments,
     * and then Paytm taps do nothing.
     */
    WalletDetails details;

    /**
     * Set only when the host context implements RedemptionListener; otherwise confirmations and
     * verification requests are dropped.
     */
    RedemptionListener listener;

    private void showRedeemConfirmation() {
        // With no attached activity the dialog cannot be shown, so the tap has no effect.
        if (getActivity() != null) {
            String title = getString(R.string.redeem);
            String message = getString(R.string.sure_redeem);
            DialogUtils.showDoubleButtonDialog(getActivity(), title, message,
                    getString(R.string.okay), getString(R.string.cancel),
                    new RedemptionDialogCallback(this));
        }
    }

    private boolean isPaytmRedeemable() {
        // Verification is the only condition here; the caller checks points separately.
        return details.isVerified();
    }

    @Override
    protected void initViews() {
        VideoEditApp.getInstance().getConfig().inject(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The binding exists at this point because onCreateView runs before this callback.
        binding.setDetails(details);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof RedemptionListener) {
            listener = (RedemptionListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            details = getArguments().getParcelable("wallet_details");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_redemption,
                container, false);
        ButterKnife.bind(this, binding.getRoot());
        return binding.getRoot();
    }

    public void onPaytmRedemptionSelected() {
        if (details != null) {
            if (isPaytmRedeemable()) {
                // In the summary mapping, accountNumber holds points earned as text and balance
                // holds the minimum redemption points. The text must parse as a float. Example:
                // 120 earned against a minimum of 100 asks for confirmation, while 80 reports not
                // enough points.
                float redeem = Float.parseFloat(details.getAccountNumber());
                float balance = details.getBalance();
                // Reaching the threshold exactly is enough, because the test is >=.
                if (redeem >= balance) {
                    showRedeemConfirmation();
                } else {
                    showNotEnoughPoints(String.valueOf(balance));
                }
            } else {
                if (listener != null) {
                    // In the summary mapping the note carries the email id, which is handed to the
                    // host as the emailId argument.
                    listener.onPaytmRedeemRequested(details.getNote());
                }
            }
        }
    }

    public static WalletRedemptionFragment newInstance(WalletDetails details) {
        Bundle args = new Bundle();
        // This key must match the one onCreate reads back.
        args.putParcelable("wallet_details", details);
        WalletRedemptionFragment fragment = new WalletRedemptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showNotEnoughPoints(String balance) {
        String title = getString(R.string.not_enough_points_to_redeem_title);
        String message = getString(R.string.not_enough_points_to_redeem, balance);
        // The dialog has only a positive button and no listener, so it just informs the user.
        DialogUtils.showDoubleButtonDialog(getActivity(), title, message,
                getString(R.string.okay), null, null);
    }

    @Override
    protected void onEvent(BaseEvent event) {
        super.onEvent(event);
        // The details object is updated in place, so the next tap passes isPaytmRedeemable without
        // reloading, and RedemptionDialogCallback sees the same object.
        if (event instanceof EmailVerifiedEvent && details != null) {
            details.setVerified(true);
        }
    }

    /**
     * Implemented by the host activity and picked up in onAttach.
     */
    public interface RedemptionListener {
        void onRedeemConfirmed(WalletDetails details);
        void onPaytmRedeemRequested(String emailId);
    }
}
