/*
 * Bus event carrying one string, returned unchanged by getData, possibly null.
 */
package app.event.model;

public class UserTagClickedEvent extends BaseEvent {
  private final String data;

  public UserTagClickedEvent(String data) {
    this.data = data;
  }

  public String getData() {
    return data;
  }
}
