// Stand-in for the lib.text.tag.highlight library: colours the #tags and @mentions of a TextView and makes them clickable.
package lib.text.tag.highlight;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * A tag is '#' or '@' not preceded by a letter or digit, then one or more letters, digits or
 * extra symbols given to the factory. The listener gets the tag with its '#' or '@'. Tags are
 * found again whenever the text changes.
 */
public final class TextHighlighter {

    public interface OnTagClickListener {
        void onTagClicked(String tag);
    }

    public static final class Factory {
        private Factory() {
        }

        public static TextHighlighter create(int color, OnTagClickListener listener, char... extraSymbols) {
            return new TextHighlighter(color, listener, new String(extraSymbols));
        }
    }

    private final int color;
    private final OnTagClickListener listener;
    private final String extraSymbols;

    private TextHighlighter(int color, OnTagClickListener listener, String extraSymbols) {
        this.color = color;
        this.listener = listener;
        this.extraSymbols = extraSymbols;
    }

    public void attach(TextView view) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                highlight(s);
            }
        });
        // An EditText keeps its own movement, so its cursor still works; tags there are coloured only.
        if (!(view instanceof EditText)) view.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = view.getText();
        if (text instanceof Spannable) highlight((Spannable) text);
        else view.setText(text);
    }

    private boolean isTagChar(char c) {
        return Character.isLetterOrDigit(c) || extraSymbols.indexOf(c) >= 0;
    }

    private void highlight(Spannable text) {
        for (TagSpan old : text.getSpans(0, text.length(), TagSpan.class)) text.removeSpan(old);
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            int end = i + 1;
            if ((c == '#' || c == '@') && (i == 0 || !Character.isLetterOrDigit(text.charAt(i - 1)))) {
                while (end < text.length() && isTagChar(text.charAt(end))) end++;
                if (end > i + 1) {
                    text.setSpan(new TagSpan(text.subSequence(i, end).toString()), i, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            i = end;
        }
    }

    private final class TagSpan extends ClickableSpan {
        private final String tag;

        TagSpan(String tag) {
            this.tag = tag;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) listener.onTagClicked(tag);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setColor(color);
            paint.setUnderlineText(false);
        }
    }
}
