package tech.selrodor.videoediting.ui.profile;

import android.view.View;

import butterknife.a.b_2;

/**
 * Routes a view event to onResendClicked and passes the clicked view along.
 */
class ResendClickListener extends b_2 {
    final EmailVerificationFragment_ViewBinding binding;
    final EmailVerificationFragment fragment;

    ResendClickListener(final EmailVerificationFragment_ViewBinding binding, final EmailVerificationFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void a(final View view) {
        this.fragment.onResendClicked(view);
    }
}
