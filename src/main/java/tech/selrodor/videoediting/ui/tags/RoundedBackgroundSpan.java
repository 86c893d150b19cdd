/*
 * Draws tag text over an optional rounded rectangle; TagMovementMethod uses one instance as the
 * highlight on the pressed tag. A colour of 0 skips that layer, so with both colours at 0 nothing
 * is drawn.
 */
package tech.selrodor.videoediting.ui.tags;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

class RoundedBackgroundSpan extends ReplacementSpan {

    private int backgroundColor;
    private int textColor;
    private int padding = 0;

    RoundedBackgroundSpan(@ColorInt int textColor, @ColorInt int backgroundColor, int padding) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.padding = padding;
    }

    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        // x == 0 means the text starts at the line's left edge. The box then starts at x and
        // reaches 2*padding past the text, and the text shifts right by padding; elsewhere the box
        // extends padding on each side.
        boolean firstTag = x == 0;
        if (backgroundColor != 0) {
            // One dp in pixels, rounded: density 2.75 gives (int) 3.25 = 3. The cast requires the
            // paint to be a TextPaint.
            int dp1 = (int) (((TextPaint) paint).density * 1 + 0.5f);
            final float width = paint.measureText(text.subSequence(start, end).toString());
            // The box top sits font spacing plus descent above bottom, lowered by 2dp; its bottom
            // edge is bottom minus 1dp.
            int top2 = (int) (bottom - paint.getFontSpacing() - paint.descent()) + dp1 * 2;
            int left = (int) (firstTag ? x : x - padding);
            final RectF rect = new RectF(left,
                    top2,
                    (int) (width + x + (firstTag ? padding * 2 : padding)),
                    bottom - dp1);
            paint.setColor(backgroundColor);
            canvas.drawRoundRect(rect, padding, padding, paint);
        }
        if (textColor != 0) {
            x = firstTag ? x + padding : x;
            paint.setColor(textColor);
            canvas.drawText(text, start, end, x, y, paint);
        }
    }

    /**
     * Reports only the text width and leaves fm untouched, so the padding drawn above adds no
     * width and the line height is unchanged.
     */
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) paint.measureText(text.subSequence(start, end).toString());
    }
}
