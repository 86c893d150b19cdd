package tech.selrodor.videoediting.ui.adapter;

import b.b_2;

import app.shared.core.infra.EventBus;

public final class NotificationItemAdapterInjector implements b_2<NotificationItemAdapter> {
  public static void injectListener(NotificationItemAdapter instance, EventBus listener) {
    // Stores the EventBus in the package-visible listener field.
    instance.listener = listener;
  }
}
