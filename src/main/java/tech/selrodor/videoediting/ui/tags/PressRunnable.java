/*
 * Calls the span's press listener with its text, range and data; press() checks that the listener
 * is set first.
 */
package tech.selrodor.videoediting.ui.tags;

class PressRunnable implements Runnable {
    final TagClickableSpan span2;

    PressRunnable(TagClickableSpan span) {
        this.span2 = span;
    }

    public void run() {
        span2.pressListener.onTagPress(span2.text, span2.range, span2.data);
    }
}
