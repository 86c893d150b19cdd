/*
 * Links the range seekbar to the trim fragment: while dragging, the duration label follows the
 * selected span, and a completed change sends absolute start and end times to the playback
 * callback.
 */
package com.talralio.trim;

import com.talralio.R;
import com.talralio.ui.ExtRangeSeekbarPlus;

class RangeChangeListener implements ExtRangeSeekbarPlus.OnRangeChangeListener {
    final TrimFragment trimFragment;

    RangeChangeListener(TrimFragment trimFragment) {
        this.trimFragment = trimFragment;
    }

    @Override
    public boolean beginTouch(int type) {
        return false;
    }

    @Override
    public void onRangeProgress(float currentProgress) {
        float duration = trimFragment.rangeSeekbar.getSelectedMaxValue() - trimFragment.rangeSeekbar.getSelectedMinValue();
        // The cast truncates, so a 4.8 s selection is shown as 4.
        trimFragment.durationText.setText(trimFragment.getString(R.string.edit_trim_duration, (int) duration));
    }

    @Override
    public void onRangeChange(float minValue, float maxValue, float currentProgress) {
        // Seekbar values are relative to the visible window, so scrollOffset is added; e.g. a
        // minimum of 2 s with a 10 s offset starts playback at 12 s.
        trimFragment.callback.setStart(minValue + trimFragment.scrollOffset);
        trimFragment.callback.setEnd(maxValue + trimFragment.scrollOffset);
    }
}
