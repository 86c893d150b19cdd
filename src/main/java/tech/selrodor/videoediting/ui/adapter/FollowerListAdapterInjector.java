package tech.selrodor.videoediting.ui.adapter;

import b.b_2;

import app.shared.core.infra.EventBus;

public final class FollowerListAdapterInjector implements b_2<FollowerListAdapter> {
  /**
   * Stores the EventBus in followersRequestSender, which must stay visible within this package.
   */
  public static void injectListener(FollowerListAdapter instance, EventBus listener) {
    instance.followersRequestSender = listener;
  }
}
