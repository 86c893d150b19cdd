package com.talralio.ui;

/**
 * Marks the button as pressed and starts the press handling.
 */
class PressStartRunnable implements Runnable {
    final ExtBtnRecord owner;

    PressStartRunnable(ExtBtnRecord ownr) {
        owner = ownr;
    }

    public void run() {
        // Pressed is set before onPressStart runs, so the handler sees the pressed state.
        owner.pressed = true;
        owner.onPressStart();
    }
}
