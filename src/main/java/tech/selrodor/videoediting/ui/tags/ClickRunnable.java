/*
 * Calls the span's click listener with its text, range and data; onClick checks that the listener
 * is set first.
 */
package tech.selrodor.videoediting.ui.tags;

class ClickRunnable implements Runnable {
    final TagClickableSpan span1;

    ClickRunnable(TagClickableSpan span) {
        this.span1 = span;
    }

    public void run() {
        span1.clickListener.onTagClick(span1.text, span1.range, span1.data);
    }
}
