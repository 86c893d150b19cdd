/*
 * Forwards a debounced tap on the download control to VideoPlayerFragment.onDownloadVideoClicked,
 * whichever view was tapped.
 */
package tech.selrodor.videoediting.ui.videoListing;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DownloadVideoClickListener extends DebouncingOnClickListener {

    final VideoPlayerFragment_ViewBinding binding;
    final VideoPlayerFragment fragment;

    DownloadVideoClickListener(VideoPlayerFragment_ViewBinding binding, VideoPlayerFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * The debouncing base class calls this instead of onClick, so taps that come too close
     * together are dropped before they reach the fragment.
     */
    @Override
    public void doClick(View view) {
        fragment.onDownloadVideoClicked();
    }
}
