package tech.selrodor.videoediting.ui.profile;

import android.view.View;

import butterknife.a.b_2;

/**
 * Routes a view event from CreatorRewardRegistrationFragment_ViewBinding to the fragment's submit
 * handler.
 */
class SubmitClickListener extends b_2 {
    final CreatorRewardRegistrationFragment_ViewBinding binding;
    final CreatorRewardRegistrationFragment fragment;

    SubmitClickListener(final CreatorRewardRegistrationFragment_ViewBinding binding, final CreatorRewardRegistrationFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void a(final View view) {
        this.fragment.onSubmitClicked();
    }
}
