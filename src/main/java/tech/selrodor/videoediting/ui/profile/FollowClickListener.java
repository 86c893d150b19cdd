/*
 * Forwards each click on its view to the fragment's follow handler; the debouncing base class
 * drops repeat clicks that arrive before the current one finishes.
 */
package tech.selrodor.videoediting.ui.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FollowClickListener extends DebouncingOnClickListener {
    final ProfileFragment_ViewBinding binding;

    final ProfileFragment fragment;

    FollowClickListener(ProfileFragment_ViewBinding binding, ProfileFragment fragment)
    {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onFollowClicked();
    }
}
