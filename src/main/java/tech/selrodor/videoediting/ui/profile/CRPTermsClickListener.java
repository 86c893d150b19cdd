/*
 * Forwards a debounced click from a view bound by CreatorRewardRegistrationFragment_ViewBinding to
 * the fragment's onCRPTermsClicked handler.
 */
package tech.selrodor.videoediting.ui.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CRPTermsClickListener extends DebouncingOnClickListener {
    final CreatorRewardRegistrationFragment_ViewBinding binding;
    final CreatorRewardRegistrationFragment fragment;

    CRPTermsClickListener(final CreatorRewardRegistrationFragment_ViewBinding binding, final CreatorRewardRegistrationFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(final View view) {
        this.fragment.onCRPTermsClicked();
    }
}
