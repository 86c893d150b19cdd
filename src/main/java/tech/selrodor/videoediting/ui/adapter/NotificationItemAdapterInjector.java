/*
 * Dagger members injector for NotificationItemAdapter: injectMembers takes an EventBus from the
 * provider on each call and stores it in the adapter's listener field through the static
 * injectListener, which can also be called directly.
 */
package tech.selrodor.videoediting.ui.adapter;

import dagger.MembersInjector;

import app.event.EventBus;

import javax.inject.Provider;

public final class NotificationItemAdapterInjector implements MembersInjector<NotificationItemAdapter> {
  private final Provider<EventBus> listenerProvider;

  public NotificationItemAdapterInjector(Provider<EventBus> listenerProvider) {
    this.listenerProvider = listenerProvider;
  }

  @Override
  public void injectMembers(NotificationItemAdapter instance) {
    injectListener(instance, listenerProvider.get());
  }

  public static void injectListener(NotificationItemAdapter instance, EventBus listener) {
    instance.listener = listener;
  }
}
