/*
 * Bus event carrying one CommentItem, fixed at construction and returned unchanged by getData.
 */
package app.event.model;

import tech.selrodor.videoediting.network.response.CommentItem;

public class ReplyToCommentEvent extends BaseEvent {
  private final CommentItem data;

  public ReplyToCommentEvent(CommentItem data) {
    this.data = data;
  }

  public CommentItem getData() {
    return data;
  }
}
