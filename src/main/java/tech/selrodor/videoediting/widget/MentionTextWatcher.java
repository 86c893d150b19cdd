/*
 * Turns edits in a SocialMentionAutoComplete into user searches. When the changed character sits
 * in a word that starts with @, that word without the @ is passed to searchUsers.
 */
package tech.selrodor.videoediting.widget;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class MentionTextWatcher implements TextWatcher {
    final SocialMentionAutoComplete mentionView;

    MentionTextWatcher(SocialMentionAutoComplete mentionView) {
        this.mentionView = mentionView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        if (!s.toString().isEmpty() && start < s.length()) {
            String filterText = s.toString().substring(0, start + 1);
            int mentionIndex = filterText.lastIndexOf(" @");
            int prevSpaceIndex = filterText.lastIndexOf(" ");
            int nextSpaceIndex = filterText.indexOf(" ", start);

            // The substring begins at a space, so this returns whenever a space follows the last "
            // @". The edit is then in a later word that is not a mention.
            if (prevSpaceIndex > 0 && mentionIndex < prevSpaceIndex) {
                String key = s.toString().substring(prevSpaceIndex, s.length());
                if (key.startsWith(" ")) {
                    return;
                }
            }

            // When there is no " @", a mention only counts if the text itself begins with @.
            if (mentionIndex < 0) {
                if (!filterText.isEmpty() &&
                        filterText.length() >= 1 &&
                        filterText.startsWith("@")) {
                    mentionIndex = 1;
                } else {
                    return;
                }
            }

            // Example: typing "o" into "hi @jo" gives start 5, mentionIndex 2 and prevSpaceIndex
            // 2, so end is 6. The key " @jo" trims to "@jo", has no inner whitespace and becomes
            // "jo" for searchUsers.
            int end = prevSpaceIndex > mentionIndex ? prevSpaceIndex : filterText.length();
            if (nextSpaceIndex != -1 && nextSpaceIndex < end) {
                end = nextSpaceIndex;
            }

            if (mentionIndex >= 0) {
                String key = s.toString().substring(mentionIndex, end).trim();
                // A key that still has inner whitespace is not searched.
                Pattern pattern = Pattern.compile(
                        "^(.+)\\s.+");
                Matcher matcher = pattern.matcher(key);
                if (!matcher.find()) {
                    key = key.replace("@", "").trim();
                    if (!key.isEmpty()) {
                        mentionView.searchUsers(key);
                    }
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
