/*
 * Forwards taps on the register control to RegistrationActivity.onRegisterClicked; the debouncing
 * base class ignores a second tap that arrives before it re-enables clicks.
 */
package tech.selrodor.videoediting.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterClickListener extends DebouncingOnClickListener {
    final RegistrationActivity_ViewBinding binding;
    final RegistrationActivity activity;

    RegisterClickListener(RegistrationActivity_ViewBinding binding, RegistrationActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onRegisterClicked();
    }
}
