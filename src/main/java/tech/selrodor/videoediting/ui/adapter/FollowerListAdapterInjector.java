package tech.selrodor.videoediting.ui.adapter;

import app.shared.core.infra.EventBus;

public final class FollowerListAdapterInjector {
  /**
   * Stores the EventBus in followersRequestSender, which must stay visible within this package.
   */
  public static void injectListener(FollowerListAdapter instance, EventBus listener) {
    instance.followersRequestSender = listener;
  }
}
