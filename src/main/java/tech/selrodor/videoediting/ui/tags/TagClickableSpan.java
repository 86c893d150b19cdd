/*
 * Marks one tag in the text and carries its text, range and data to the listeners.
 * TagMovementMethod calls onClick for a tap and press for a long press. Each of these runs its
 * listener through ClickRunnable or PressRunnable, and only when that listener is set.
 */
package tech.selrodor.videoediting.ui.tags;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

class TagClickableSpan extends ClickableSpan {

    CharSequence text;
    Range range;
    Object data;
    OnTagClickListener clickListener;
    OnTagPressListener pressListener;

    private TagClickableSpan(CharSequence text, Object data, Range range) {
        this.text = text;
        this.data = data;
        this.range = range;
    }

    public void onClick(@NonNull final View widget) {
        if (clickListener != null) runWithDisabledView(widget, new ClickRunnable(this));
    }

    OnTagClickListener getClickListener() {
        return clickListener;
    }

    OnTagPressListener getPressListener() {
        return pressListener;
    }

    public void updateDrawState(@NonNull TextPaint ds) {
        // Keeps the text free of the default link color and underline
    }

    void setClickListener(OnTagClickListener clickListener) {
        this.clickListener = clickListener;
    }

    void setPressListener(OnTagPressListener pressListener) {
        this.pressListener = pressListener;
    }

    /**
     * The press listener starts null here and can only be filled in through setPressListener.
     */
    TagClickableSpan(CharSequence text, Object data, Range range, OnTagClickListener clickListener) {
        this(text, data, range);
        this.clickListener = clickListener;
    }

    void press(View widget) {
        if (pressListener != null) runWithDisabledView(widget, new PressRunnable(this));
    }

    /**
     * The widget stays disabled while the listener runs. If the listener throws, setEnabled(true)
     * is never reached.
     */
    private void runWithDisabledView(View view, Runnable runnable) {
        view.setEnabled(false);
        runnable.run();
        view.setEnabled(true);
    }
}
