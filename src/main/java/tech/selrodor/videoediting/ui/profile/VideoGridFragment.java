/*
 * Shows a list of home-feed items in a three-column grid and forwards thumbnail taps and requests
 * for more items to a VideoGridListener. newInstance puts the list into the arguments, onCreate
 * reads it into videos, and onViewCreated binds mVideoList. onActivityCreated then builds the grid
 * layout, adapter, span lookup and scroll listener around that list. The span lookup and scroll
 * listener read the fragment's adapter, videos and listener fields directly, and appendVideos
 * grows videos in place as further pages arrive.
 */
package tech.selrodor.videoediting.ui.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.ui.adapter.HomeVideoAdapter;
import tech.selrodor.videoediting.ui.base.BaseFragment2;
import tech.selrodor.videoediting.ui.model.ListItemHomeVideo;
import tech.selrodor.videoediting.ui.model.ListItemVideoProgress;
import tech.selrodor.videoediting.ui.model.ListItemVideoThumb;

public class VideoGridFragment extends BaseFragment2 implements HomeVideoAdapter.ThumbClickListener {
  /**
   * List read from the arguments; the scroll listener compares its size with the last visible
   * position.
   */
  ArrayList<ListItemHomeVideo> videos;
  HomeVideoAdapter adapter;
  VideoGridListener listener;
  RecyclerView mVideoList;

  private void setupList() {
    // Three spans per row; VideoGridSpanSizeLookup decides how many spans each item takes.
    GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);

    manager.setSpanSizeLookup(new VideoGridSpanSizeLookup(this));
    this.mVideoList.setLayoutManager(manager);
    this.mVideoList.setHasFixedSize(true);
    this.mVideoList.setNestedScrollingEnabled(true);
    // The adapter is created with the videos list itself, and appendVideos edits that list and
    // reports positions computed from it.
    this.adapter = new HomeVideoAdapter(this.videos, this);
    this.mVideoList.setAdapter(this.adapter);
    this.mVideoList.addOnScrollListener(new VideoGridScrollListener(this));
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Runs after onViewCreated has bound mVideoList.
    setupList();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      this.videos = getArguments().getParcelableArrayList("video_list");
    }
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_video_grid, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
  }

  public static VideoGridFragment newInstance(ArrayList<ListItemHomeVideo> videos) {
    Bundle args = new Bundle();
    args.putParcelableArrayList("video_list", videos);
    args.putInt("launch_type", 2);
    VideoGridFragment fragment = new VideoGridFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public void setVideos(ArrayList<ListItemHomeVideo> videos) {
    // Does nothing before setupList has run. Only the adapter receives the new list; the videos
    // field, which appendVideos and the scroll listener read, is left as it was.
    if (this.adapter != null) {
      this.adapter.setItems(videos);
      this.adapter.notifyDataSetChanged();
    }
  }

  public void appendVideos(ArrayList<ListItemHomeVideo> videos) {
    if (this.adapter != null) {
      int oldSize = this.videos.size();
      // Drop the trailing progress item before appending the next page
      if (this.videos.size() > 0) {
        // Example: with 10 items ending in a progress item, index 9 is removed and reported as
        // removed at 9. A new page of 12 is then inserted starting at position 9, reported as a
        // range of 12.
        ListItemHomeVideo lastVideo = this.videos.get(this.videos.size() - 1);
        if (lastVideo instanceof ListItemVideoProgress) {
          this.videos.remove(this.videos.size() - 1);
          this.adapter.notifyItemRemoved(this.videos.size());
        }
      }
      oldSize = this.videos.size();
      this.videos.addAll(videos);
      this.adapter.notifyItemRangeInserted(oldSize, videos.size());
    }
  }

  /**
   * Registers the listener for thumbnail taps and load-more requests; while it is null, both are
   * ignored.
   */
  public void onEvent(VideoGridListener listener) {
    this.listener = listener;
  }

  @Override
  public void onThumbClicked(ListItemVideoThumb thumb) {
    if (this.listener != null) {
      this.listener.onThumbSelected(thumb);
    }
  }

  @Override
  protected void initViews() {
  }

  public interface VideoGridListener {
    void onLoadMore();

    void onThumbSelected(ListItemVideoThumb thumb);
  }
}
