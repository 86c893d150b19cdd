/*
 * Requests the next history page when scrolling stops near the end of the list. It reads the
 * fragment's items, loading flag and page counters, which the history callback updates.
 */
package tech.selrodor.videoediting.ui.wallet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class WalletHistoryScrollListener extends RecyclerView.OnScrollListener {
    final WalletHistoryFragment fragment;
    final LinearLayoutManager layoutManager;

    WalletHistoryScrollListener(WalletHistoryFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int totalItems = fragment.items.size();
            int lastVisible = layoutManager.findLastVisibleItemPosition();
            // load the next page once the last visible item is within 3 of the end
            if (lastVisible + 3 >= totalItems) {
                // The loading flag blocks a second request while one is in flight, and the page
                // check stops requests once currentPage reaches totalPages.
                if (!fragment.loading && fragment.totalPages > fragment.currentPage) {
                    fragment.loadPage(false);
                }
            }
        }
    }
}
