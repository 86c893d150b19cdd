/*
 * Lists wallet FAQs. It requests category "2" questions, or reuses the faqs list when it is
 * already set, and shows them through a FaqListAdapter. onViewCreated binds the list and creates
 * the adapter before onActivityCreated picks between showFaqs and loadFaqs, so showFaqs relies on
 * that earlier step. The fetch is given a FaqCallback that holds this fragment.
 */
package tech.selrodor.videoediting.ui.wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.cache.AnalyticsTracker;
import app.network.api.ApiClient;

import java.util.ArrayList;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.request.FaqRequest;
import tech.selrodor.videoediting.network.response.Faq;
import tech.selrodor.videoediting.ui.adapter.FaqListAdapter;
import tech.selrodor.videoediting.ui.base.BaseFragment2;
import tech.selrodor.videoediting.ui.model.ListItemFaq;
import tech.selrodor.videoediting.ui.model.ListItemType;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.NetworkUtils;

public class WalletFaqFragment extends BaseFragment2 {

    RecyclerView mFaqList;
    private FaqListAdapter adapter;
    /**
     * Null until assigned from elsewhere in the package. onActivityCreated fetches when it is
     * null, and showFaqs needs it non-null.
     */
    ArrayList<Faq> faqs;

    private void loadFaqs() {
        if (getActivity() != null) {
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                DialogUtils.showNoNetworkDialog(getActivity());
            } else {
                DialogUtils.showLoader(getBaseActivity(), getString(R.string.loading));
                // When offline, only the no-network dialog shows. Nothing happens while the
                // fragment is detached.
                ApiClient.getInstance().fetchFaqs(buildFaqRequest(), new FaqCallback(this));
            }
        }
    }

    private FaqRequest buildFaqRequest() {
        FaqRequest request = new FaqRequest();
        // The category is fixed to "2", so this screen never asks for other categories.
        request.setCategoryId("2");
        return request;
    }

    /**
     * Rebuilds the rows from faqs on each call and reattaches the adapter. It is skipped while
     * detached.
     */
    final void showFaqs() {
        if (getActivity() != null) {
            mFaqList.setLayoutManager(new LinearLayoutManager(getActivity()));
            mFaqList.setHasFixedSize(true);
            adapter.setDataSet(toListItems(faqs));
            mFaqList.setAdapter(adapter);
        }
    }

    public static WalletFaqFragment newInstance() {
        Bundle args = new Bundle();
        WalletFaqFragment fragment = new WalletFaqFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // When this fragment instance already holds faqs, for example after its view is recreated,
        // no new request is sent.
        if (faqs != null) {
            showFaqs();
        } else {
            loadFaqs();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged in onCreate, so once per fragment instance rather than once per view.
        logEvent("WalletFAQClick", new Bundle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet_faq, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The adapter starts with no data, and showFaqs later supplies its items.
        adapter = new FaqListAdapter(null);
    }

    @Override
    protected void initViews() {
        //no-op
    }

    private ArrayList<ListItemType> toListItems(ArrayList<Faq> faqs) {
        ArrayList<ListItemType> items = new ArrayList<>();

        // Iterates the field this.faqs rather than the parameter. The one caller passes that same
        // field.
        for (Faq faq : this.faqs) {
            items.add(new ListItemFaq(faq));
        }

        return items;
    }

    /**
     * Sends events straight to the AnalyticsTracker singleton.
     */
    protected void logEvent(String event, Bundle props) {
       AnalyticsTracker.getInstance().logEvent(event, props);
    }
}
