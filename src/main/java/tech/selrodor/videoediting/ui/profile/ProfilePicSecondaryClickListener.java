/*
 * Sends each click on its view to the fragment's profile picture handler, which it shares with the
 * other picture listeners; rapid repeat clicks are dropped by the debouncing base class.
 */
package tech.selrodor.videoediting.ui.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfilePicSecondaryClickListener extends DebouncingOnClickListener {
    final ProfileFragment_ViewBinding binding;

    final ProfileFragment fragment;

    ProfilePicSecondaryClickListener(ProfileFragment_ViewBinding binding, ProfileFragment fragment)
    {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onProfilePicClicked();
    }
}
