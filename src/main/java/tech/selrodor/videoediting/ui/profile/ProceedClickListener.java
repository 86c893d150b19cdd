package tech.selrodor.videoediting.ui.profile;

import android.view.View;

import butterknife.a.b_2;

/**
 * Routes a view event from CreatorRewardsGuidelinesFragment_ViewBinding to the fragment's proceed
 * handler.
 */
class ProceedClickListener extends b_2 {
    final CreatorRewardsGuidelinesFragment_ViewBinding binding;
    final CreatorRewardsGuidelinesFragment fragment;

    ProceedClickListener(final CreatorRewardsGuidelinesFragment_ViewBinding binding, final CreatorRewardsGuidelinesFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void a(final View view) {
        this.fragment.onProceedClicked();
    }
}
