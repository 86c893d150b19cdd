/*
 * Converts horizontal scrolling of the thumbnail strip into a time offset, re-sends the selected
 * start and end to playback, and moves the strip's start thumb.
 */
package com.talralio.trim;

import com.talralio.ui.ThumbnailScrollView;

class ThumbnailScrollListener implements ThumbnailScrollView.OnThumbnailScrollListener {

    final TrimFragment trimFragment;

    ThumbnailScrollListener(TrimFragment trimFragment) {
        this.trimFragment = trimFragment;
    }

    @Override
    public void onScroll(int x, int y, int oldX, int oldY) {
        // Pixels times seconds per pixel; e.g. 540 px at 15/1080 s per px gives an offset of 7.5
        // s.
        trimFragment.scrollOffset = trimFragment.secondsPerPixel * x;
        trimFragment.callback.setStart(trimFragment.rangeSeekbar.getSelectedMinValue() + trimFragment.scrollOffset);
        trimFragment.callback.setEnd(trimFragment.rangeSeekbar.getSelectedMaxValue() + trimFragment.scrollOffset);
        trimFragment.thumbnailLine.setStartThumb(x);
    }
}
