package tech.selrodor.videoediting.ui.adapter;

import app.shared.core.infra.EventBus;

public final class NotificationItemAdapterInjector {
  public static void injectListener(NotificationItemAdapter instance, EventBus listener) {
    // Stores the EventBus in the package-visible listener field.
    instance.listener = listener;
  }
}
