/*
 * Forwards a tap to the stored activity's onEffectOptionClicked. The DebouncingOnClickListener
 * superclass calls doClick only while its shared flag is enabled, so rapid repeat taps are
 * dropped.
 */
package tech.selrodor.videoediting.ui.editing;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EffectOptionClickListener extends DebouncingOnClickListener {
  final VideoEditingActivity_ViewBinding binding;

  final VideoEditingActivity activity;

  EffectOptionClickListener(VideoEditingActivity_ViewBinding vPack, VideoEditingActivity vActivity) {
    binding = vPack;
    activity = vActivity;
  }

  @Override
  public void doClick(View vView) {
    activity.onEffectOptionClicked();
  }
}
