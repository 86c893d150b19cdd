/*
 * Runs one second after ACTION_DOWN unless cancelled first. If a span is still pressed, it fires
 * that span's press listener, sets pressed and clears the highlight, so the later ACTION_UP sends
 * no click.
 */
package tech.selrodor.videoediting.ui.tags;

import android.text.Spannable;
import android.widget.TextView;

class LongPressRunnable implements Runnable {

    final TextView view;
    final Spannable spannable;
    final TagMovementMethod movement;

    LongPressRunnable(TagMovementMethod movement, TextView view, Spannable spannable) {
        this.movement = movement;
        this.view = view;
        this.spannable = spannable;
    }

    public void run() {
        if (movement.pressedSpan != null) {
            movement.pressedSpan.press(view);
            movement.pressed = true;
            movement.clearSpan(spannable);
        }
    }
}
