package tech.selrodor.videoediting.ui.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends Google button taps to the login screen. The debouncing base class drops rapid repeat clicks.
 */
class GoogleLoginClickListener extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;
    final LoginActivity target;

    GoogleLoginClickListener(LoginActivity_ViewBinding binding, LoginActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.signIn();
    }
}
