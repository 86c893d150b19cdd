/*
 * Sends a tap to the stored VideoEditingActivity's onBackClicked. The debouncing superclass calls
 * doClick only while clicks are re-enabled, so quick repeated taps run the handler once.
 */
package tech.selrodor.videoediting.ui.editing;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
  final VideoEditingActivity_ViewBinding binding;

  final VideoEditingActivity activity;

  BackClickListener(VideoEditingActivity_ViewBinding vPack, VideoEditingActivity vActivity) {
    binding = vPack;
    activity = vActivity;
  }

  @Override
  public void doClick(View vView) {
    activity.onBackClicked();
  }
}
