/*
 * Forwards a debounced tap on the share control to VideoPlayerFragment.onWhatsAppClicked,
 * whichever view was tapped.
 */
package tech.selrodor.videoediting.ui.videoListing;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WhatsAppClickListener extends DebouncingOnClickListener {

    final VideoPlayerFragment_ViewBinding binding;
    final VideoPlayerFragment fragment;

    WhatsAppClickListener(VideoPlayerFragment_ViewBinding binding, VideoPlayerFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * The debouncing base class calls this instead of onClick, so taps that come too close
     * together never reach the fragment.
     */
    @Override
    public void doClick(View view) {
        fragment.onWhatsAppClicked();
    }
}
