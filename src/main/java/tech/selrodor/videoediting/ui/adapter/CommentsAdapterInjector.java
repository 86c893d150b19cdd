package tech.selrodor.videoediting.ui.adapter;

import app.shared.core.infra.EventBus;

public final class CommentsAdapterInjector {
  /**
   * Writes straight into the eventBus field, so that field must stay visible within this package.
   */
  public static void injectListener(CommentsAdapter instance, EventBus listener) {
    instance.eventBus = listener;
  }
}
