/*
 * Sets a BaseActivity's presenter field to the bus its provider supplies, either for a whole
 * instance or through the static injectPresenter.
 */
package tech.selrodor.videoediting.ui.base;

import app.event.EventBus;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
    private final Provider<EventBus> presenterProvider;

    public BaseActivity_MembersInjector(Provider<EventBus> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        // The provider is asked again for each injected instance, and the static setter does the
        // assignment.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(BaseActivity instance, EventBus presenter) {
        instance.presenter = presenter;
    }
}
