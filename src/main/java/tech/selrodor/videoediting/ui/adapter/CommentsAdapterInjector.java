package tech.selrodor.videoediting.ui.adapter;

import b.b_2;

import app.shared.core.infra.EventBus;

public final class CommentsAdapterInjector implements b_2<CommentsAdapter> {
  /**
   * Writes straight into the eventBus field, so that field must stay visible within this package.
   */
  public static void injectListener(CommentsAdapter instance, EventBus listener) {
    instance.eventBus = listener;
  }
}
