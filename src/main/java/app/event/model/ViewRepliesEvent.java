/*
 * Bus event carrying one ListItemComment, fixed at construction and returned unchanged by getData.
 */
package app.event.model;

import tech.selrodor.videoediting.ui.model.ListItemComment;

public class ViewRepliesEvent extends BaseEvent {
  private final ListItemComment data;

  public ViewRepliesEvent(ListItemComment data) {
    this.data = data;
  }

  public ListItemComment getData() {
    return data;
  }
}
