/*
 * Routes clicks on its bound view to the fragment's profile picture handler; the debouncing base
 * class ignores repeat clicks made before the previous click completes.
 */
package tech.selrodor.videoediting.ui.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfilePicClickListener extends DebouncingOnClickListener {
    final ProfileFragment_ViewBinding binding;

    final ProfileFragment fragment;

    ProfilePicClickListener(ProfileFragment_ViewBinding binding, ProfileFragment fragment)
    {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onProfilePicClicked();
    }
}
