/*
 * Routes a debounced click from a view bound by EmailVerificationFragment_ViewBinding to the
 * fragment's onResendClicked.
 */
package tech.selrodor.videoediting.ui.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResendClickListener extends DebouncingOnClickListener {
    final EmailVerificationFragment_ViewBinding binding;
    final EmailVerificationFragment fragment;

    ResendClickListener(final EmailVerificationFragment_ViewBinding binding, final EmailVerificationFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(final View view) {
        // The clicked view is passed on, so the fragment receives which view was tapped.
        this.fragment.onResendClicked(view);
    }
}
