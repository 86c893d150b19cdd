/*
 * Pairs a User with the page and pages counters that PageInfo needs, and builds a handle from the
 * username.
 */
package app.model;

import tech.selrodor.videoediting.network.response.User;
import tech.selrodor.videoediting.ui.mention.PageInfo;

public class ProfileUser implements PageInfo {

    private User user;
    private int page;
    private int pages;

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public String getHandle() {
        // Adds an @ in front, so the username editor gives @editor. The user must be set first,
        // since a null user throws NullPointerException.
        return "@"+user.getUsername();
    }

    public User getUser() {
        return user;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public int getPages() {
        return pages;
    }

    @Override
    public void setPages(int pages) {
        this.pages = pages;
    }
}
