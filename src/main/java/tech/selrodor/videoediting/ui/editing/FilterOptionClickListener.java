/*
 * Forwards a tap to the stored activity's onFilterOptionClicked. The DebouncingOnClickListener
 * parent calls doClick only while its shared flag is enabled, so quick successive taps run it
 * once.
 */
package tech.selrodor.videoediting.ui.editing;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FilterOptionClickListener extends DebouncingOnClickListener {
  final VideoEditingActivity_ViewBinding binding;

  final VideoEditingActivity activity;

  FilterOptionClickListener(VideoEditingActivity_ViewBinding vPack, VideoEditingActivity vActivity) {
    binding = vPack;
    activity = vActivity;
  }

  @Override
  public void doClick(View vView) {
    activity.onFilterOptionClicked();
  }
}
