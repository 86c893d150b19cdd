/*
 * Passes clicks on its view to the fragment's following handler, while the debouncing base class
 * filters out quick repeat clicks so the handler is not run twice in a row.
 */
package tech.selrodor.videoediting.ui.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FollowingClickListener extends DebouncingOnClickListener {
    final ProfileFragment_ViewBinding binding;

    final ProfileFragment fragment;

    FollowingClickListener(ProfileFragment_ViewBinding binding, ProfileFragment fragment)
    {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onFollowingClicked();
    }
}
