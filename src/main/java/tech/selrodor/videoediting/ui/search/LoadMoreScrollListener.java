/*
 * Asks the fragment for the next page once the grid stops scrolling with its last visible row near
 * the end of the loaded items.
 */
package tech.selrodor.videoediting.ui.search;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final SearchFragment fragment;

    LoadMoreScrollListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // The check runs only when scrolling settles, not on every scroll event, which keeps calls
        // to onLoadMore few. onLoadMore itself skips when a page is pending or none is left.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            GridLayoutManager staggeredGridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            int lastSeenItemPosition = staggeredGridLayoutManager.findLastVisibleItemPosition();
            if (fragment.videoItems != null) {
                // Example: with 40 rows, a last visible position of 35 gives 41 > 40, so more is
                // loaded. A position of 33 gives 39, and nothing is loaded.
                if (lastSeenItemPosition + 6 > fragment.videoItems.size()) {
                    fragment.onLoadMore();
                }
            }
        }
    }
}
