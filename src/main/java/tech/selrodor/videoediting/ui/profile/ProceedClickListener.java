/*
 * Sends a debounced click from a view bound in CreatorRewardsGuidelinesFragment_ViewBinding to the
 * fragment's onProceedClicked.
 */
package tech.selrodor.videoediting.ui.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProceedClickListener extends DebouncingOnClickListener {
    final CreatorRewardsGuidelinesFragment_ViewBinding binding;
    final CreatorRewardsGuidelinesFragment fragment;

    ProceedClickListener(final CreatorRewardsGuidelinesFragment_ViewBinding binding, final CreatorRewardsGuidelinesFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(final View view) {
        this.fragment.onProceedClicked();
    }
}
