/*
 * Bus event carrying one string, returned unchanged by getUserId, possibly null.
 */
package app.event.model;

public class OpenProfileEvent extends BaseEvent {
  private final String data;

  public OpenProfileEvent(String data) {
    this.data = data;
  }

  public String getUserId() {
    return data;
  }
}
