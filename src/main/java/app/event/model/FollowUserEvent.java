/*
 * Bus event whose Followers value is set after construction; getFollowers returns null until
 * setFollowers runs.
 */
package app.event.model;

import tech.selrodor.videoediting.network.response.Followers;

public class FollowUserEvent extends BaseEvent {
  private Followers followers;

  public void setFollowers(Followers followers) {
    this.followers = followers;
  }

  public Followers getFollowers() {
    return followers;
  }
}
