/*
 * Sets a BaseFragment2's presenter field to the bus its provider supplies, either for a whole
 * instance or through the static injectPresenter.
 */
package tech.selrodor.videoediting.ui.base;

import app.event.EventBus;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment2> {
    private final Provider<EventBus> presenterProvider;

    public BaseFragment_MembersInjector(Provider<EventBus> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BaseFragment2 instance) {
        // Reads the provider once per call and hands the result to injectPresenter.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(BaseFragment2 instance, EventBus presenter) {
        instance.presenter = presenter;
    }
}
