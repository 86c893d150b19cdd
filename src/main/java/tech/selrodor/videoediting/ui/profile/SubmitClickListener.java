/*
 * Passes a debounced click from a view bound in CreatorRewardRegistrationFragment_ViewBinding to
 * the fragment's onSubmitClicked.
 */
package tech.selrodor.videoediting.ui.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitClickListener extends DebouncingOnClickListener {
    final CreatorRewardRegistrationFragment_ViewBinding binding;
    final CreatorRewardRegistrationFragment fragment;

    SubmitClickListener(final CreatorRewardRegistrationFragment_ViewBinding binding, final CreatorRewardRegistrationFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(final View view) {
        this.fragment.onSubmitClicked();
    }
}
