/*
 * Drives paging for the hashtag grid. Once scrolling comes to rest, it compares the last visible
 * position with the activity's item count and asks the activity for the next page when few items
 * remain.
 */
package tech.selrodor.videoediting.ui.hashtag;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class HashTagScrollListener extends RecyclerView.OnScrollListener {
    final HashTagGridActivity activity;

    HashTagScrollListener(HashTagGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            GridLayoutManager layoutManager = ((GridLayoutManager) recyclerView.getLayoutManager());
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            // load the next page when the end of the list is near
            if (activity.items != null) {
                // With 30 items, last visible position 24 gives 30, which is not above 30, so
                // nothing loads; position 25 gives 31, and loadNextPage runs.
                if (lastVisibleItem + 6 > activity.items.size())
                    activity.loadNextPage();
            }
        }
    }
}
