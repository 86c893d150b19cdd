/*
 * Forwards a close tap on the download sheet to BottomSheetEditCartDownloader.onCloseClicked, with
 * ButterKnife's debouncing base dropping repeat clicks that arrive before the first one is
 * handled.
 */
package tech.selrodor.videoediting.ui.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseClickListener extends DebouncingOnClickListener {
  final BottomSheetEditCartDownloader_ViewBinding binding;
  final BottomSheetEditCartDownloader downloader;

  CloseClickListener(BottomSheetEditCartDownloader_ViewBinding binding, BottomSheetEditCartDownloader downloader) {
    this.binding = binding;
    this.downloader = downloader;
  }

  @Override
  public void doClick(View v) {
    downloader.onCloseClicked();
  }
}
