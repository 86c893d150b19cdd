package com.talralio.ui;

/**
 * Resets the pressed and begun state and redraws the button.
 */
class ResetPressRunnable implements Runnable {
    final ExtBtnRecord owner;

    ResetPressRunnable(ExtBtnRecord ownr) {
        owner = ownr;
    }

    public void run() {
        owner.pressed = false;
        owner.begun = false;
        // Both flags are cleared before redrawing, so the next frame shows the released state.
        owner.invalidate();
    }
}
