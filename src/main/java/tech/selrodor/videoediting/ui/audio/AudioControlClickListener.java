/*
 * Forwards a tap on the audio control view to the fragment's onAudioControlClicked, through
 * ButterKnife's DebouncingOnClickListener, which drops further taps that arrive before the first
 * one has been handled.
 */
package tech.selrodor.videoediting.ui.audio;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AudioControlClickListener extends DebouncingOnClickListener {
    final VideoListFromAudioFragment_ViewBinding binding;
    final VideoListFromAudioFragment fragment;

    AudioControlClickListener( VideoListFromAudioFragment_ViewBinding binding, VideoListFromAudioFragment fragment ) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onAudioControlClicked();
    }
}
