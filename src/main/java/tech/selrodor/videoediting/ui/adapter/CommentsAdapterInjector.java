/*
 * Dagger members injector for CommentsAdapter: injectMembers asks the provider for an EventBus on
 * each call and stores it in the adapter's eventBus field through the static injectListener, which
 * callers can also use directly.
 */
package tech.selrodor.videoediting.ui.adapter;

import dagger.MembersInjector;

import app.event.EventBus;

import javax.inject.Provider;

public final class CommentsAdapterInjector implements MembersInjector<CommentsAdapter> {
  private final Provider<EventBus> listenerProvider;

  public CommentsAdapterInjector(Provider<EventBus> listenerProvider) {
    this.listenerProvider = listenerProvider;
  }

  @Override
  public void injectMembers(CommentsAdapter instance) {
    injectListener(instance, listenerProvider.get());
  }

  public static void injectListener(CommentsAdapter instance, EventBus listener) {
    instance.eventBus = listener;
  }
}
