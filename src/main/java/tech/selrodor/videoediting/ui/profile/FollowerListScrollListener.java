/*
 * Triggers loading of the next follower page when the list comes to rest near its end, choosing
 * the loader by the fragment's launchType.
 */
package tech.selrodor.videoediting.ui.profile;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class FollowerListScrollListener extends RecyclerView.OnScrollListener {
    final FollowerListFragment fragment;
    final LinearLayoutManager layoutManager;

    FollowerListScrollListener(final FollowerListFragment fragment, final LinearLayoutManager layoutManager) {
        super();
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, final int scrollState) {
        // Once scrolling stops near the end of the list, no page is on its way and more pages
        // remain, request the next page.
        if (scrollState == 0 && this.layoutManager.findLastVisibleItemPosition() + 3 >= this.fragment.followers.size() && !this.fragment.loading && this.fragment.totalPages > this.fragment.pageNumber) {
            // Any launchType other than 1 or 2 requests nothing.
            if (this.fragment.launchType == 1) {
                this.fragment.loadFollowers(false, false);
            }
            else if (this.fragment.launchType == 2) {
                this.fragment.loadMoreFollowers(false, false);
            }
        }
    }
}
