/*
 * Sets grid spans by adapter view type: type 3 takes one of the three columns, and type 13 takes
 * the whole row.
 */
package tech.selrodor.videoediting.ui.profile;

import androidx.recyclerview.widget.GridLayoutManager;

class VideoGridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
  final VideoGridFragment fragment;

  VideoGridSpanSizeLookup(VideoGridFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public int getSpanSize(int position) {
    switch (this.fragment.adapter.getItemViewType(position)) {
      case 3:
        return 1;
      case 13:
        return 3;
    }
    return -1;
  }
}
