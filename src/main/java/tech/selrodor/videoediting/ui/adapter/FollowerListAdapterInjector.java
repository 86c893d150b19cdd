/*
 * Dagger members injector for FollowerListAdapter: injectMembers takes an EventBus from the
 * provider on each call and stores it in the adapter's followersRequestSender field through the
 * static injectListener, which can also be called directly.
 */
package tech.selrodor.videoediting.ui.adapter;

import dagger.MembersInjector;

import app.event.EventBus;

import javax.inject.Provider;

public final class FollowerListAdapterInjector implements MembersInjector<FollowerListAdapter> {
  private final Provider<EventBus> listenerProvider;

  public FollowerListAdapterInjector(Provider<EventBus> listenerProvider) {
    this.listenerProvider = listenerProvider;
  }

  @Override
  public void injectMembers(FollowerListAdapter instance) {
    injectListener(instance, listenerProvider.get());
  }

  public static void injectListener(FollowerListAdapter instance, EventBus listener) {
    instance.followersRequestSender = listener;
  }
}
