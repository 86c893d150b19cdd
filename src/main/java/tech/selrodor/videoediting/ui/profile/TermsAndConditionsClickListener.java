/*
 * Forwards a debounced click from a view bound by CreatorRewardsGuidelinesFragment_ViewBinding to
 * the fragment's onTermsAndConditionsClicked.
 */
package tech.selrodor.videoediting.ui.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TermsAndConditionsClickListener extends DebouncingOnClickListener {
    final CreatorRewardsGuidelinesFragment_ViewBinding binding;
    final CreatorRewardsGuidelinesFragment fragment;

    TermsAndConditionsClickListener(final CreatorRewardsGuidelinesFragment_ViewBinding binding, final CreatorRewardsGuidelinesFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(final View view) {
        this.fragment.onTermsAndConditionsClicked();
    }
}
