/*
 * Dagger members injector that fills CreatorRewardRegistrationFragment's presenter2 field with an
 * EventBus taken from the provider each time injectMembers runs.
 */
package tech.selrodor.videoediting.ui.profile;

import app.event.EventBus;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CreatorRewardRegistrationFragmentMembersInjector implements MembersInjector<CreatorRewardRegistrationFragment> {
    private final Provider<EventBus> presenter2Provider;

    public CreatorRewardRegistrationFragmentMembersInjector(Provider<EventBus> presenter2Provider) {
        this.presenter2Provider = presenter2Provider;
    }

    @Override
    public void injectMembers(CreatorRewardRegistrationFragment instance) {
        // A fresh get() is made for each injection, so the provider's scoping decides whether
        // fragments share one EventBus.
        injectFragment(instance, presenter2Provider.get());
    }

    /**
     * Static, so a caller can set the field without a provider; the bus is assigned exactly as
     * given.
     */
    public static void injectFragment(final CreatorRewardRegistrationFragment creatorRewardRegistrationFragment, final EventBus presenter2) {
        creatorRewardRegistrationFragment.presenter2 = presenter2;
    }
}
