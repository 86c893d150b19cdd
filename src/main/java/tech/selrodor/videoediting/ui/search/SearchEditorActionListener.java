/*
 * Forwards the search field's keyboard action to the fragment, whose answer tells the text view
 * whether the action was consumed. Only the search action is consumed, and it starts a new search.
 */
package tech.selrodor.videoediting.ui.search;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchFragment_ViewBinding binding;
    final SearchFragment fragment;

    SearchEditorActionListener(SearchFragment_ViewBinding binding, SearchFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return fragment.mobileNumberFieldShim(actionId);
    }
}
