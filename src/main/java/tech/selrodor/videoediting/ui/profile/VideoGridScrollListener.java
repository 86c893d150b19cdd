/*
 * Asks the fragment's listener for more items when a scroll comes to rest near the end of the
 * grid.
 */
package tech.selrodor.videoediting.ui.profile;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class VideoGridScrollListener extends RecyclerView.OnScrollListener {
  VideoGridScrollListener(VideoGridFragment fragment) {
    this.fragment = fragment;
  }

  final VideoGridFragment fragment;

  @Override
  public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    // Request the next page once scrolling stops near the end of the list
    if (newState == 0) {
      GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
      int index = manager.findLastVisibleItemPosition();
      // newState 0 is RecyclerView's idle state. The check passes when the last visible position
      // is within the final five items of videos. For example, with 30 items, index 25 gives 31 >
      // 30 and requests more, while index 24 gives 30 and does not.
      if (index + 6 > this.fragment.videos.size() && this.fragment.listener != null) {
        this.fragment.listener.onLoadMore();
      }
    }
  }
}
