/*
 * Forwards a debounced click to HomeActivity.onSearchClicked. The DebouncingOnClickListener base
 * filters out rapid repeat taps before doClick runs.
 */
package tech.selrodor.videoediting.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchClickListener extends DebouncingOnClickListener {
    final HomeActivity_ViewBinding binding;
    final HomeActivity activity;

    SearchClickListener(HomeActivity_ViewBinding binding,HomeActivity activity){
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onSearchClicked();

    }
}
