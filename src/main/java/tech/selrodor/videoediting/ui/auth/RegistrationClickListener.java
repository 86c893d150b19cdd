package tech.selrodor.videoediting.ui.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends register taps to the login screen. The debouncing base class drops rapid repeat clicks.
 */
class RegistrationClickListener extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;
    final LoginActivity target;

    RegistrationClickListener(LoginActivity_ViewBinding binding, LoginActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onRegistrationClicked();
    }
}
