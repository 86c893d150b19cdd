package tech.selrodor.videoediting.ui.profile;

import app.core.common.eventbus.EventBus;

public final class CreatorRewardRegistrationFragmentMembersInjector {
    /**
     * Stores the event bus that the registration flow posts ProfileRefreshEvent to.
     */
    public static void injectFragment(final CreatorRewardRegistrationFragment creatorRewardRegistrationFragment, final EventBus presenter2) {
        creatorRewardRegistrationFragment.presenter2 = presenter2;
    }
}
