package tech.selrodor.videoediting.ui.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends reset button taps to the email step. The debouncing base class drops rapid repeat clicks.
 */
class ResetPasswordClickListener extends DebouncingOnClickListener {
    final ResetPasswordFragment_ViewBinding binding;
    final ResetPasswordFragment target;

    ResetPasswordClickListener(ResetPasswordFragment_ViewBinding binding, ResetPasswordFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onResetPasswordClicked();
    }
}
