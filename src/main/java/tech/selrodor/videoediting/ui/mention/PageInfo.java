package tech.selrodor.videoediting.ui.mention;

/**
 * A mention in the comment text: page is where it starts, pages how long it is, handle its text.
 */
public interface PageInfo {
    void setPage(int page);

    int getPage();

    int getPages();

    void setPages(int pages);

    String getHandle();
}
