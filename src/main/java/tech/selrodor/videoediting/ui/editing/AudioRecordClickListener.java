/*
 * Passes a tap on to the stored activity's onAudioRecordClicked. DebouncingOnClickListener invokes
 * doClick only when no other debounced click is still pending, so a burst of taps triggers the
 * handler once.
 */
package tech.selrodor.videoediting.ui.editing;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AudioRecordClickListener extends DebouncingOnClickListener {
  final VideoEditingActivity_ViewBinding binding;

  final VideoEditingActivity activity;

  AudioRecordClickListener(VideoEditingActivity_ViewBinding vPack, VideoEditingActivity vActivity) {
    binding = vPack;
    activity = vActivity;
  }

  @Override
  public void doClick(View vView) {
    activity.onAudioRecordClicked();
  }
}
