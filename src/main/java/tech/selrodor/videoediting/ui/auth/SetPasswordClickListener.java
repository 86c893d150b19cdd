package tech.selrodor.videoediting.ui.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends set-password taps to the new-password step. The debouncing base class drops rapid repeat clicks.
 */
class SetPasswordClickListener extends DebouncingOnClickListener {
    final NewPasswordSetFragment_ViewBinding binding;
    final NewPasswordSetFragment target;

    SetPasswordClickListener(NewPasswordSetFragment_ViewBinding binding, NewPasswordSetFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onSetPasswordClicked();
    }
}
