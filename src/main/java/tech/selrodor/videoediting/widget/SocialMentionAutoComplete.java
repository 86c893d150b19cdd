/*
 * A multi-token text field that completes @mentions. MentionTextWatcher picks out the word being
 * typed and calls searchUsers, which sends it with the current videoId to ApiClient when the
 * network is up. UserListCallback then installs a fresh MentionAdapter and opens the drop-down.
 * Picking a suggestion records the user in mentionedUsers, and MentionTokenizer inserts the chosen
 * text as a coloured "@name " token. setMentioningUser turns stored markup back into display text
 * and rebuilds the map, while getProcessedString returns the recorded users.
 */
package tech.selrodor.videoediting.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.MultiAutoCompleteTextView;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.core.content.res.ResourcesCompat;

import app.network.api.ApiClient;

import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.request.UserListRequest;
import tech.selrodor.videoediting.network.response.User;
import tech.selrodor.videoediting.utils.NetworkUtils;

public class SocialMentionAutoComplete extends AppCompatMultiAutoCompleteTextView {
    MentionAdapter adapter;
    /**
     * The trailing space ends the token, so typing can continue straight after it.
     */
    String mentionFormat = "@%s ";
    private String videoId;
    /**
     * Keyed by "@" plus username, so picking the same user twice keeps a single entry.
     */
    private ArrayMap<String, User> mentionedUsers = new ArrayMap<>();
    AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> {

        final User selected = (User) parent.getItemAtPosition(position);
        mentionedUsers.put("@" + selected.getUsername(), selected);

    };
    TextWatcher textWatcher = new MentionTextWatcher(this);

    public SocialMentionAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListeners();
    }

    private UserListRequest buildUserListRequest(String username) {
        UserListRequest userListRequest = new UserListRequest();
        userListRequest.setSearchKey(username);
        userListRequest.setVideoId(videoId);

        return userListRequest;
    }

    /**
     * Copies the map's values into a new list, one for each distinct key.
     */
    public ArrayList<User> getProcessedString() {
        ArrayList<User> postMentionedUsers = new ArrayList<>();
        for (Map.Entry<String, User> entry : mentionedUsers.entrySet()) {
            postMentionedUsers.add(entry.getValue());
        }

        return postMentionedUsers;
    }

    /**
     * Earlier mentions are cleared first, so the map reflects only markup found in this user's
     * username.
     */
    public void setMentioningUser(User user) {
        mentionedUsers.clear();
        String input = user.getUsername();
        // Matches markup of the form @[name](target). Example: "hi @[jo](42)" becomes "hi @jo" and
        // registers "@jo" with the id 42.
        Pattern validHashPattern = Pattern.compile("@\\[([^]]+)]\\(([^ )]+)\\)");
        Matcher matcher = validHashPattern.matcher(input);
        String newInput = user.getUsername();
        while (matcher.find()) {
            User u = new User();
            // Each markup occurrence is swapped for its plain @name form, and the User built here
            // carries the name as both name and username, with the target as its id.
            newInput = newInput.replace("@[" + matcher.group(1) + "](" + matcher.group(2) + ")", "@" + matcher.group(1));
            u.setName(matcher.group(1));
            u.setUsername(matcher.group(1));
            u.setId(matcher.group(2));
            // A name that appears twice overwrites its earlier entry.
            mentionedUsers.put("@" + matcher.group(1), u);
        }

        int colour = ResourcesCompat.getColor(getResources(), R.color.black, null);
        Spannable spans = new SpannableString(newInput);
        for (Map.Entry<String, User> entry : mentionedUsers.entrySet()) {
            // indexOf finds the first occurrence of each key in the converted text, and that range
            // is the one coloured.
            int start = newInput.indexOf(entry.getKey());
            int end = start + entry.getKey().length();

            spans.setSpan(new ForegroundColorSpan(colour), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // setText also notifies the MentionTextWatcher added in setupListeners.
        setText(spans);

    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Both constructors call this, so every instance gets the watcher, the click handler and the
     * tokenizer.
     */
    private void setupListeners() {
        addTextChangedListener(textWatcher);
        setOnItemClickListener(itemClickListener);
        setTokenizer(new MentionTokenizer());
    }

    public SocialMentionAutoComplete(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupListeners();
    }

    public void searchUsers(String username) {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            ApiClient.getInstance().fetchUserList(buildUserListRequest(username), new UserListCallback(this));
        }
    }

    public class MentionTokenizer implements MultiAutoCompleteTextView.Tokenizer {

        @Override
        public int findTokenEnd(CharSequence text, int cursor) {
            int i = cursor;
            int len = text.length();
            while (i < len) {
                if (text.charAt(i) == ' ') {
                    return i;
                } else {
                    i++;
                }
            }
            return len;
        }

        @Override
        public int findTokenStart(CharSequence text, int cursor) {
            int i = cursor;
            while (i > 0 && text.charAt(i - 1) != ' ') {
                i--;
            }
            while (i < cursor && text.charAt(i) == ' ') {
                i++;
            }
            return i;
        }

        @Override
        public CharSequence terminateToken(CharSequence text) {
            int i = text.length();
            while (i > 0 && text.charAt(i - 1) == ' ') {
                i--;
            }
            if (i > 0 && text.charAt(i - 1) == ' ') {
                return text;
            } else {
                // Example: "jo" becomes "@jo ", with the colour span over the first three
                // characters, so the trailing space stays uncoloured.
                SpannableString sp = new SpannableString(String.format(mentionFormat, text));
                int color = ResourcesCompat.getColor(getResources(), R.color.black, null);
                sp.setSpan(new ForegroundColorSpan(color), 0, text.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return sp;
            }
        }
    }
}
