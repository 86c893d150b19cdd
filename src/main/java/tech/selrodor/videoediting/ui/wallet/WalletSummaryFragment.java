/*
 * Shows the wallet summary menu and routes its taps to the host activity. The arguments carry
 * notification data and an email id, and onActivityCreated fetches the summary over the network.
 * WalletSummaryCallback maps the result into WalletDetails and binds it, then may jump straight to
 * credit history for certain notification types. Each menu tap reads the bound details and calls
 * SummaryListener when the host implements it.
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

import app.cache.AnalyticsTracker;
import app.databinding2.WalletMenuBinding;
import app.network.api.ApiClient;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.response.FcmResponse;
import tech.selrodor.videoediting.network.response.WalletSummary;
import tech.selrodor.videoediting.network.response.WalletSummaryResponse;
import tech.selrodor.videoediting.ui.base.BaseFragment2;
import tech.selrodor.videoediting.ui.model.WalletDetails;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.NetworkUtils;

public class WalletSummaryFragment extends BaseFragment2 {
    /**
     * Package-visible so WalletSummaryCallback can bind results; the tap handlers read details
     * only from this binding.
     */
    WalletMenuBinding binding;

    /**
     * Guards the single analytics log in onAttach; onCreate sets it back to true.
     */
    private boolean firstAttach = true;

    private SummaryListener listener;
    /**
     * Notification payload from the arguments; cleared once it has opened credit history.
     */
    private FcmResponse fcmResponse;
    /**
     * Copied into each mapped WalletDetails as its note.
     */
    private String emailId;

    private void loadWalletSummary() {
        if (getActivity() != null) {
            // When offline, a no-network dialog is shown and no request is sent, so the binding
            // keeps whatever it held.
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                // The loader stays up until the callback dismisses it on success or error.
                DialogUtils.showLoader(getBaseActivity(), getString(R.string.loading));
                ApiClient.getInstance().fetchWalletSummary(
                        new WalletSummaryCallback(this));
            } else {
                DialogUtils.showNoNetworkDialog(getActivity());
            }
        }
    }

    final void openCreditHistoryFromFcm() {
        if (fcmResponse != null) {
            int type = fcmResponse.getType();
            // Only these three types trigger the jump; any other type leaves fcmResponse set and
            // does nothing.
            if (type == 5 || type == 6 || type == 7) {
                onCreditHistoryClicked();
                // Cleared so that later summary reloads do not open credit history again.
                fcmResponse = null;
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The callback binds into binding, which onCreateView has already created by this point.
        loadWalletSummary();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof SummaryListener) {
            listener = (SummaryListener) context;
        }

        // The flag is cleared before logging; when the intent has no source extra, an empty bundle
        // is logged.
        if (firstAttach) {
            firstAttach = false;
            Bundle bundle = new Bundle();
            if (getActivity() != null && getActivity().getIntent().hasExtra("source")) {
                bundle.putString("source", getActivity().getIntent()
                        .getStringExtra("source"));
            }
            logEvent("WalletSummaryScreenOpen", bundle);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        firstAttach = true;
        if (getArguments() != null) {
            fcmResponse = getArguments().getParcelable("fcm_data");
            emailId = getArguments().getString("email_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_summary,
                container, false);
        ButterKnife.bind(this, binding.getRoot());
        return binding.getRoot();
    }

    public void onCreditHistoryClicked() {
        if (listener != null) {
            // binding.getDetails() is null before the summary arrives or when mapping returned
            // null, and it is passed on as it is.
            listener.onCreditHistory(binding.getDetails());
        }
    }

    public void onFaqClicked() {
        if (listener != null) {
            listener.onFaq();
        }
    }

    public void onRedeemClicked() {
        if (listener != null) {
            listener.onRedeem(binding.getDetails());
        }
    }

    public void onReferFriendClicked() {
        if (listener != null) {
            listener.onReferFriend();
        }
    }

    public void onWalletClicked() {
        if (listener != null) {
            listener.onWallet();
        }
    }

    public static WalletSummaryFragment newInstance(String source, FcmResponse fcmData,
                                                    String emailId) {
        Bundle args = new Bundle();
        WalletSummaryFragment fragment = new WalletSummaryFragment();
        // The keys must match those onCreate reads; a null fcmData means the credit history jump
        // never happens.
        args.putParcelable("fcm_data", fcmData);
        args.putString("source", source);
        args.putString("email_id", emailId);
        fragment.setArguments(args);
        return fragment;
    }

    protected void logEvent(String name, Bundle bundle) {
        AnalyticsTracker.getInstance().logEvent(name, bundle);
    }

    /**
     * Copies summary fields into WalletDetails slots; for example, pointsEarned 120 becomes
     * accountNumber "120" and minRedemptionPoint "100" becomes balance 100.0, which the redemption
     * fragment compares. Returns null when the response or its points summary is null.
     */
    WalletDetails mapToDetails(WalletSummaryResponse response) {
        WalletDetails details = null;
        if (response != null && response.getTotalRedemptionPoints() != null) {
            details = new WalletDetails();
            WalletSummary summary = response.getTotalRedemptionPoints();
            details.setBankName(summary.getUserName());
            details.setAddress(summary.getVideoPostCount());
            details.setAccountNumber(String.valueOf(summary.getPointsEarned()));
            details.setWalletId(summary.getRegisteredCount());
            // minRedemptionPoint must be numeric text, because parseFloat throws otherwise.
            details.setBalance(Float.parseFloat(summary.getMinRedemptionPoint()));
            details.setCurrency(summary.getInstallCount());
            details.setHolderName(summary.getProfilePic());
            // The verified flag and the email note decide which path the redemption fragment
            // takes.
            details.setVerified(summary.isEmailVerified());
            details.setNote(emailId);
        }
        return details;
    }

    @Override
    protected void initViews() {

    }

    /**
     * Implemented by the host activity; each method matches one menu tap.
     */
    public interface SummaryListener {
        void onRedeem(WalletDetails details);
        void onCreditHistory(WalletDetails details);
        void onReferFriend();
        void onWallet();
        void onFaq();
    }
}
