/*
 * Bus event carrying one string, returned unchanged by getUrl, possibly null.
 */
package app.event.model;

public class ProfileImageEvent extends BaseEvent {
  private final String data;

  public ProfileImageEvent(String data) {
    this.data = data;
  }

  public String getUrl() {
    return data;
  }
}
