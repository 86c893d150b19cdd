/*
 * Bus event carrying one ListItemNotification, fixed at construction and returned unchanged by
 * getItem.
 */
package app.event.model;

import tech.selrodor.videoediting.ui.model.ListItemNotification;

public class NotificationEvent extends BaseEvent {
  private final ListItemNotification data;

  public NotificationEvent(ListItemNotification data) {
    this.data = data;
  }

  public ListItemNotification getItem() {
    return data;
  }
}
