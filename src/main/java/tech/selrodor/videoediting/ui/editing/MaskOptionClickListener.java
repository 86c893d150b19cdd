/*
 * Forwards a tap to the stored VideoEditingActivity's onMaskOptionClicked.
 * DebouncingOnClickListener calls doClick only while its shared flag is enabled, so rapid repeat
 * taps are dropped.
 */
package tech.selrodor.videoediting.ui.editing;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MaskOptionClickListener extends DebouncingOnClickListener {
  final VideoEditingActivity_ViewBinding binding;

  final VideoEditingActivity activity;

  MaskOptionClickListener(VideoEditingActivity_ViewBinding vPack, VideoEditingActivity vActivity) {
    binding = vPack;
    activity = vActivity;
  }

  @Override
  public void doClick(View vView) {
    activity.onMaskOptionClicked();
  }
}
