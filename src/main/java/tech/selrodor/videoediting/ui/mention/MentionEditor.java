package tech.selrodor.videoediting.ui.mention;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import app.model.ProfileUser;

/**
 * @-mentions on a comment field. While the word at the cursor starts with @, its text goes to the
 * query listener and the state listener hears true; otherwise false. addMention puts the chosen
 * user's handle in place of that word, coloured.
 */
public class MentionEditor {
    private final FragmentActivity activity;
    private final EditText editText;
    private final int highlightColor;
    private final int maxLength;
    private final OnMentionQueryListener queryListener;
    private final OnMentionStateListener stateListener;
    private final List<PageInfo> mentions = new ArrayList<>();

    private MentionEditor(Builder builder) {
        this.activity = builder.activity;
        this.editText = builder.editText;
        this.highlightColor = builder.highlightColor;
        this.maxLength = builder.maxLength;
        this.queryListener = builder.queryListener;
        this.stateListener = builder.stateListener;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onTextEdited();
            }
        });
    }

    public void addMention(ProfileUser user) {
        Editable text = editText.getText();
        String handle = user.getHandle();
        int cursor = Math.max(editText.getSelectionStart(), 0);
        int start = queryStart(text, cursor);
        if (start < 0) {
            start = cursor;
        }
        // getMentions places each mention in text order, so the new one goes before the first
        // that starts at or after it.
        int index = 0;
        for (PageInfo mention : getMentions()) {
            if (mention.getPage() >= start) {
                break;
            }
            index++;
        }
        text.replace(start, cursor, handle + " ");
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, highlightColor)),
                start, start + handle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        user.setPage(start);
        user.setPages(handle.length());
        mentions.add(index, user);
        editText.setSelection(Math.min(start + handle.length() + 1, text.length()));
    }

    /**
     * The mentions still in the text, in text order, with their current places. A mention whose
     * handle was edited away is dropped.
     */
    public List<PageInfo> getMentions() {
        String text = editText.getText().toString();
        List<PageInfo> found = new ArrayList<>();
        int from = 0;
        for (PageInfo mention : mentions) {
            int at = text.indexOf(mention.getHandle(), from);
            if (at >= 0) {
                mention.setPage(at);
                mention.setPages(mention.getHandle().length());
                found.add(mention);
                from = at + mention.getHandle().length();
            }
        }
        mentions.retainAll(found);
        return found;
    }

    private void onTextEdited() {
        Editable text = editText.getText();
        int cursor = editText.getSelectionStart();
        int start = cursor < 0 ? -1 : queryStart(text, cursor);
        if (start >= 0 && cursor - start - 1 <= maxLength) {
            if (queryListener != null) {
                queryListener.onMentionQuery(text.subSequence(start + 1, cursor).toString());
            }
            if (stateListener != null) {
                stateListener.onMentionStateChanged(true);
            }
        } else if (stateListener != null) {
            stateListener.onMentionStateChanged(false);
        }
    }

    /**
     * Where the @ of the word ending at the cursor is, or -1 when that word is no mention query.
     */
    private static int queryStart(CharSequence text, int cursor) {
        for (int i = cursor - 1; i >= 0; i--) {
            char c = text.charAt(i);
            if (c == '@') {
                return i;
            }
            if (Character.isWhitespace(c)) {
                return -1;
            }
        }
        return -1;
    }

    public interface OnMentionQueryListener {
        void onMentionQuery(String query);
    }

    public interface OnMentionStateListener {
        void onMentionStateChanged(boolean active);
    }

    public static class Builder {
        private final FragmentActivity activity;
        private final EditText editText;
        private int highlightColor;
        private int maxLength;
        private OnMentionQueryListener queryListener;
        private OnMentionStateListener stateListener;

        public Builder(FragmentActivity activity, EditText editText) {
            this.activity = activity;
            this.editText = editText;
        }

        /**
         * A colour resource.
         */
        public Builder setHighlightColor(int colorRes) {
            this.highlightColor = colorRes;
            return this;
        }

        /**
         * The longest query, in characters, that still counts as one.
         */
        public Builder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public Builder setOnMentionQueryListener(OnMentionQueryListener listener) {
            this.queryListener = listener;
            return this;
        }

        public Builder setOnMentionStateListener(OnMentionStateListener listener) {
            this.stateListener = listener;
            return this;
        }

        public MentionEditor build() {
            return new MentionEditor(this);
        }
    }
}
