/*
 * Paged list of wallet transactions. onActivityCreated resets the page counter, asks for the first
 * page with a loader, and sets up the list with a scroll listener that can ask for more. Every
 * request goes through buildRequest, which advances currentPage and sets loading. The results
 * reach appendItems, which replaces or extends the rows and refreshes the adapter. currentPage,
 * totalPages and loading are package-visible, and the callback and scroll listener both receive
 * this fragment.
 */
package tech.selrodor.videoediting.ui.wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.network.api.ApiClient;

import java.util.ArrayList;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.request.WalletHistoryRequest;
import tech.selrodor.videoediting.ui.adapter.MediaItemAdapter;
import tech.selrodor.videoediting.ui.base.BaseFragment2;
import tech.selrodor.videoediting.ui.model.ListItemType;
import tech.selrodor.videoediting.ui.model.ListItemVideoProgress;
import tech.selrodor.videoediting.ui.model.TransactionRecord;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.ListItemMapper;
import tech.selrodor.videoediting.utils.NetworkUtils;

public class WalletHistoryFragment extends BaseFragment2 implements MediaItemAdapter.ItemClickListener {

    /**
     * Holds the rows currently shown. On pages after the first it must already hold the first
     * page's rows, since appendItems reads its last element.
     */
    ArrayList<ListItemType> items;
    ArrayList<TransactionRecord> pendingItems;
    RecyclerView mWalletTransactionList;
    private MediaItemAdapter adapter;
    private WalletHistoryListener listener;
    int currentPage = 0;
    int totalPages;
    /** True from a page request until its answer, so a scroll meanwhile asks for no other page. */
    boolean loading;

    /**
     * Exact equality. Example: with totalPages 3, this is true only after the third request has
     * moved currentPage to 3.
     */
    private boolean isLastPage() {
        return currentPage == totalPages;
    }

    private WalletHistoryRequest buildRequest() {
        WalletHistoryRequest request = new WalletHistoryRequest();
        // Incremented before the request is built, so the first call asks for page 1. A failed
        // call takes it back (WalletHistoryCallback.onError).
        currentPage += 1;
        loading = true;
        request.setPageNumber(currentPage);
        // Each page asks for 15 records.
        request.setRecordsInPage(15);
        return request;
    }

    private void setupList() {
        if (getActivity() != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mWalletTransactionList.setLayoutManager(layoutManager);
            mWalletTransactionList.setHasFixedSize(false);

            // The adapter starts empty, and appendItems gives it rows.
            adapter = new MediaItemAdapter(new ArrayList<ListItemType>(), this);
            mWalletTransactionList.setAdapter(adapter);
            // The scroll listener gets this fragment and the layout manager, which tells it the
            // scroll position.
            mWalletTransactionList.addOnScrollListener(new WalletHistoryScrollListener(this, layoutManager));
        }
    }

    public static WalletHistoryFragment newInstance() {
        WalletHistoryFragment fragment = new WalletHistoryFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reset so that a recreated view starts again from page 1.
        currentPage = 0;
        // The request goes out before setupList creates the adapter, so appendItems needs the
        // answer to arrive after this method returns.
        loadPage(true);
        setupList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The listener is taken only from a host that implements the interface. Otherwise it stays
        // null.
        if (context instanceof WalletHistoryListener) {
            listener = (WalletHistoryListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet_history, container, false);
        return view;
    }

    @Override
    protected void initViews() {
        //no-op
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    /**
     * isFirstPage picks the blocking loader and is handed to the callback. When offline, the
     * dialog shows and currentPage does not move, because buildRequest is never reached.
     */
    void loadPage(boolean isFirstPage) {
        if (getActivity() != null) {
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                DialogUtils.showNoNetworkDialog(getActivity());
            } else {
                if (isFirstPage) {
                    DialogUtils.showLoader((AppCompatActivity) getBaseActivity(), null);
                }
                ApiClient.getInstance().fetchWalletHistory(buildRequest(), new WalletHistoryCallback(this, isFirstPage));
            }
        }
    }

    void appendItems(ArrayList<TransactionRecord> transactions, boolean isFirstPage) {
        // A null or empty page leaves the rows and the adapter untouched.
        if (transactions != null && transactions.size() > 0) {
            // Tells the mapper, through isLastPage, whether more pages remain.
            ArrayList<ListItemType> items = ListItemMapper.mapVideoListItems(transactions, !isLastPage());

            if (isFirstPage) {
                this.items = items;
            } else {
                // Before appending, a trailing ListItemVideoProgress row left by the previous page
                // is removed so it does not sit between pages.
                if (this.items.get(this.items.size() - 1) instanceof ListItemVideoProgress) {
                    this.items.remove(this.items.size() - 1);
                }
                this.items.addAll(items);
            }

            // notifyDataSetChanged redraws the whole list, because rows may have been removed as
            // well as added.
            adapter.setItems(this.items);
            adapter.notifyDataSetChanged();
        }
    }

    public interface WalletHistoryListener {
    }
}
