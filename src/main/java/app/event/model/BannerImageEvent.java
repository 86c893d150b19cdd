/*
 * Bus event carrying one string, returned unchanged by getUrl, possibly null.
 */
package app.event.model;

public class BannerImageEvent extends BaseEvent {
  private final String data;

  public BannerImageEvent(String data) {
    this.data = data;
  }

  public String getUrl() {
    return data;
  }
}
