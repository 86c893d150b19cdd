package com.talralio.ui;

/**
 * Marks the action as begun and notifies the listener.
 */
class BeginRunnable implements Runnable {
    final ExtBtnRecord owner;

    BeginRunnable(ExtBtnRecord ownr) {
        owner = ownr;
    }

    public void run() {
        // Begun is recorded even when no listener is registered.
        owner.begun = true;
        if (owner.listener != null)
            owner.listener.onBegin();
    }
}
