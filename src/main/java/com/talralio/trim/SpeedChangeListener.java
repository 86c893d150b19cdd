/*
 * Handles speed selection on the trim screen, refusing fast speeds for short sources and otherwise
 * storing the chosen index and applying it.
 */
package com.talralio.trim;

import com.talralio.R;
import com.talralio.ui.ExtRadioGroup;

class SpeedChangeListener implements ExtRadioGroup.OnItemChangeListener {
    final TrimFragment trimFragment;

    SpeedChangeListener(TrimFragment trimFragment) {
        this.trimFragment = trimFragment;
    }

    @Override
    public void onItemChanged(int index) {
        //没有改变速度
        if (trimFragment.speedIndex == index)
            return;

        // Index 3 needs a source of at least 6 s and index 4 at least 9 s; on refusal the group is
        // set back to the previous index and a toast explains why.
        if (index == 3 && trimFragment.videoLength < 6) {
            trimFragment.speedGroup.setCheckedId(trimFragment.speedIndex);
            trimFragment.onToast(R.string.change_speed_error_6s);
            return;
        } else if (index == 4 && trimFragment.videoLength < 9) {
            trimFragment.speedGroup.setCheckedId(trimFragment.speedIndex);
            trimFragment.onToast(R.string.change_speed_error_9s);
            return;
        }

        // The index is stored before applySpeed so that picking the same item again returns early.
        trimFragment.speedIndex = index;
        trimFragment.applySpeed(index);
    }
}
