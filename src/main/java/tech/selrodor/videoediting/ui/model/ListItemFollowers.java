/*
 * Row (type code 12) holding a Followers entry and a following flag. There is only the default
 * constructor, so both start null or false until their setters run.
 */
package tech.selrodor.videoediting.ui.model;

import tech.selrodor.videoediting.network.response.Followers;

public class ListItemFollowers implements ListItemType {

    private boolean following;
    private Followers followers;

    @Override
    public int getType() {
        return 12;
    }

    public Followers getFollowers() {
        return followers;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowers(Followers followers) {
        this.followers = followers;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }
}
