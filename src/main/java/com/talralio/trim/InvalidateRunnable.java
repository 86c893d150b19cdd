/*
 * Runnable that redraws the trim fragment's range seekbar; TrimFragment posts it through its
 * handler with a 50 ms delay.
 */
package com.talralio.trim;

class InvalidateRunnable implements Runnable{
    final TrimFragment trimFragment;

    InvalidateRunnable(TrimFragment trimFragment) {
        this.trimFragment = trimFragment;
    }

    @Override
    public void run() {
        trimFragment.rangeSeekbar.invalidate();
    }
}
