package tech.selrodor.videoediting.ui.profile;

import android.view.View;

import butterknife.a.b_2;

/**
 * Routes a view event from EmailVerificationFragment_ViewBinding to the fragment's verify handler.
 */
class VerifyClickListener extends b_2 {
    final EmailVerificationFragment_ViewBinding binding;
    final EmailVerificationFragment fragment;

    VerifyClickListener(final EmailVerificationFragment_ViewBinding binding, final EmailVerificationFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void a(final View view) {
        this.fragment.onVerifyClicked();
    }
}
