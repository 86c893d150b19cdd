/*
 * Sets a BaseBottomSheetFragment's presenter field to the bus its provider supplies; the sheet's
 * onCreate registers its subscriber on that field right after injecting, so it must be set by
 * then.
 */
package tech.selrodor.videoediting.ui.base;

import app.event.EventBus;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BaseBottomSheetFragment_MembersInjector implements MembersInjector<BaseBottomSheetFragment> {
    private final Provider<EventBus> presenterProvider;

    public BaseBottomSheetFragment_MembersInjector(Provider<EventBus> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BaseBottomSheetFragment instance) {
        // One provider call per injected sheet, then the plain field assignment below.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(BaseBottomSheetFragment instance, EventBus presenter) {
        instance.presenter = presenter;
    }
}
