/*
 * Forwards a debounced click from a view bound by EmailVerificationFragment_ViewBinding to the
 * fragment's onVerifyClicked.
 */
package tech.selrodor.videoediting.ui.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VerifyClickListener extends DebouncingOnClickListener {
    final EmailVerificationFragment_ViewBinding binding;
    final EmailVerificationFragment fragment;

    VerifyClickListener(final EmailVerificationFragment_ViewBinding binding, final EmailVerificationFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(final View view) {
        this.fragment.onVerifyClicked();
    }
}
