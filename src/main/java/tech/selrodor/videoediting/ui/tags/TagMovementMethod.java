/*
 * Turns touches on a TextView into tag clicks and long presses. ACTION_DOWN finds the
 * TagClickableSpan under the finger, highlights and selects it, and schedules a LongPressRunnable
 * for one second later. An ACTION_UP before then cancels that runnable and clicks the span;
 * ACTION_CANCEL only cancels and clears. pressedSpan is shared with LongPressRunnable: once a long
 * press runs it clears pressedSpan, so the later ACTION_UP finds nothing to click.
 */
package tech.selrodor.videoediting.ui.tags;

import android.os.Handler;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

class TagMovementMethod extends LinkMovementMethod {
    /**
     * The no-argument constructor binds this handler to the Looper of the thread that builds this
     * object.
     */
    private Handler handler;
    TagClickableSpan pressedSpan;
    boolean pressed;
    /**
     * One instance serves every press; setSpan moves an already attached span instead of adding a
     * second copy.
     */
    private RoundedBackgroundSpan highlight;

    TagMovementMethod(int textColor, int backgroundColor, int padding) {
        highlight = new RoundedBackgroundSpan(textColor, backgroundColor, padding);
        handler = new Handler();
    }

    /**
     * Highlights and selects exactly the characters that pressedSpan covers; it is called only
     * when pressedSpan is not null.
     */
    private void applySpan(Spannable spannable) {

        spannable.setSpan(
                highlight,
                spannable.getSpanStart(pressedSpan),
                spannable.getSpanEnd(pressedSpan),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        Selection.setSelection(
                spannable,
                spannable.getSpanStart(pressedSpan),
                spannable.getSpanEnd(pressedSpan)
        );
    }

    public boolean onTouchEvent(TextView widget, Spannable spannable, MotionEvent event) {

        int action = event.getAction();

        if (action == MotionEvent.ACTION_CANCEL) {
            //Cancel any handlers
            if (handler != null)
                handler.removeCallbacksAndMessages(null);
        }

        if (action == MotionEvent.ACTION_DOWN) {

            pressedSpan = findSpan(widget, spannable, event);

            //Press method
            handler.postDelayed(new LongPressRunnable(this, widget, spannable), 1000);
            if (pressedSpan != null) {
                applySpan(spannable);
            }

        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {

            pressed = false;

            if (handler != null)
                handler.removeCallbacksAndMessages(null);

            // pressed was just reset, so what holds back a click after a long press is pressedSpan
            // having been cleared, not this flag.
            if (!pressed && pressedSpan != null && action == MotionEvent.ACTION_UP) {
                pressedSpan.onClick(widget);
            }

            if (pressedSpan != null) {
                clearSpan(spannable);
            }
        }
        // Every event is reported as handled, and the LinkMovementMethod superclass handling is
        // never called.
        return true;
    }

    /**
     * Maps the touch point to a character offset: subtract the padding, add the scroll, then ask
     * the Layout for the line and the offset. A touch at x=50 with 16 px of left padding and no
     * scroll gives layout x=34.
     */
    private TagClickableSpan findSpan(TextView widget, Spannable spannable, MotionEvent event) {

        int x = (int) event.getX();
        int y = (int) event.getY();

        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        TagClickableSpan[] link = spannable.getSpans(off, off, TagClickableSpan.class);

        TagClickableSpan touchedSpan = null;

        // Two spans at one offset, such as after attachTo has run twice, are merged: the first
        // span takes any listener it lacks from the second. Zero spans, or more than two, give
        // null.
        if (link.length == 2) {
            touchedSpan = link[0];
            TagClickableSpan another = link[1];
            touchedSpan.setClickListener(touchedSpan.getClickListener() != null ?
                    touchedSpan.getClickListener() : another.getClickListener());
            touchedSpan.setPressListener(touchedSpan.getPressListener() != null ?
                    touchedSpan.getPressListener() : another.getPressListener());
        } else if (link.length == 1) {
            touchedSpan = link[0];
        }
        return touchedSpan;
    }

    /**
     * removeSpan does nothing when the highlight is not attached; nulling pressedSpan ends the
     * current press.
     */
    final void clearSpan(Spannable spannable) {
        spannable.removeSpan(highlight);
        Selection.removeSelection(spannable);
        pressedSpan = null;
    }
}
