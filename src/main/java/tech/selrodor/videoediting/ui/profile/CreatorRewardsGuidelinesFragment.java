/*
 * Shows the creator rewards terms screen: an intro text and an eligibility list fetched from the
 * server, a terms checkbox, and a proceed button that is enabled only when the eligibility flag
 * passed through newInstance is true. The host activity gets proceed and terms requests through
 * CreatorRewardsListener, which is captured in onAttach. ButterKnife binds the views in
 * onViewCreated, then onActivityCreated sets up the list and starts the fetch, and showConditions
 * fills the intro and list from a condition response. Each click is logged to AnalyticsTracker
 * before it acts.
 */
package tech.selrodor.videoediting.ui.profile;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.cache.AnalyticsTracker;
import app.network.api.ApiClient;
import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.response.CRConditionDataResponse;
import tech.selrodor.videoediting.network.response.CrConditions;
import tech.selrodor.videoediting.ui.adapter.CrEligiblityAdapter;
import tech.selrodor.videoediting.ui.base.BaseFragment2;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.MessageUtils;
import tech.selrodor.videoediting.utils.NetworkUtils;
import tech.selrodor.videoediting.utils.StringUtils;

public class CreatorRewardsGuidelinesFragment extends BaseFragment2 {

    /**
     * Implemented by the host activity; when the activity doesn't implement it, both clicks only
     * log their event.
     */
    public interface CreatorRewardsListener {
        void proceed();

        void openTermsAndConditions();
    }

    TextView mIntroText;

    RecyclerView mEligibilityList;

    Button mBtnSubmit;

    CheckBox mTermsAccept;

    private CreatorRewardsListener listener;
    /**
     * Read from the "crp_eligible" argument in onCreate; it stays false when there are no
     * arguments or no such key, so the proceed button then starts disabled.
     */
    private boolean eligible;

    /**
     * Logs the eligibility and checkbox states as "Yes"/"No" first, so the event is recorded even
     * when the click goes no further; only a checked box reaches listener.proceed(), otherwise a
     * snackbar asks the user to accept, shown only while the fragment still has a view.
     */
    public void onProceedClicked() {
        Bundle bundle;
        bundle = new Bundle();
        bundle.putString("crp_eligible_status", eligible ? "Yes" : "No");
        bundle.putString("crp_condition_accepted", mTermsAccept.isChecked() ? "Yes" : "No");
        logEvent("CreatorRewardProceedClick", bundle);
        if (mTermsAccept.isChecked()) {
            if (listener != null) {
                listener.proceed();
            }
        } else {
            if (getView() != null) {
                MessageUtils.showSnackbarMessage(getView(), getString(R.string.accept_tn_m));
            }
        }
    }

    public void onTermsAndConditionsClicked() {
        logEvent("CreatorTermsClicked", new Bundle());
        if (listener != null) {
            listener.openTermsAndConditions();
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_creatorrewards_guidlines, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Eligibility was read in onCreate, which runs before the view exists, so the button state
        // can only be set here once the views are bound.
        mBtnSubmit.setEnabled(eligible);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            eligible = getArguments().getBoolean("crp_eligible");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so mEligibilityList is already bound; with no base activity
        // nothing is set up and no fetch starts.
        if (getBaseActivity() != null) {
            mEligibilityList.setLayoutManager(new LinearLayoutManager(getActivity()));
            mEligibilityList.setHasFixedSize(true);
            loadConditions();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CreatorRewardsListener) {
            listener = (CreatorRewardsListener) context;
        }
    }

    /**
     * The flag travels in the arguments Bundle rather than a field, so it is still there when the
     * system recreates the fragment.
     */
    public static CreatorRewardsGuidelinesFragment newInstance(boolean eligibility) {

        Bundle args = new Bundle();
        args.putBoolean("crp_eligible", eligibility);
        CreatorRewardsGuidelinesFragment fragment = new CreatorRewardsGuidelinesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without a network the no-network dialog is shown and nothing here retries, so the list stays
     * empty.
     */
    private void loadConditions() {
        if (getActivity() != null) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                ApiClient.getInstance().fetchCrConditions(new GuidelinesDataResponseHandler(this));
            } else {
                DialogUtils.showNoNetworkDialog(getActivity());
            }
        }
    }

    /**
     * Acts only on a response whose eligibility list has at least one entry; a null response or an
     * empty list leaves the intro and list as the layout shows them. A blank intro keeps the
     * existing intro text while the list is still filled.
     */
    void showConditions(CRConditionDataResponse response) {
        if (response != null
                && response.getCrConditions() != null
                && response.getCrConditions().getEligibility() != null
                && response.getCrConditions().getEligibility().size() > 0) {
            CrConditions conditions = response.getCrConditions();
            String intro = conditions.getIntro();
            if (StringUtils.isNotEmpty(intro)) {
                // FROM_HTML_MODE_LEGACY needs API 24; older releases only have the single-argument
                // fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mIntroText.setText(Html.fromHtml(intro, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    mIntroText.setText(Html.fromHtml(intro));
                }
            }
            CrEligiblityAdapter crEligiblityAdapter = new CrEligiblityAdapter(conditions.getEligibility());
            mEligibilityList.setAdapter(crEligiblityAdapter);
        }
    }

    protected void logEvent(String eventId, Bundle bundle) {
        AnalyticsTracker.getInstance().logEvent(eventId, bundle);
    }

}
