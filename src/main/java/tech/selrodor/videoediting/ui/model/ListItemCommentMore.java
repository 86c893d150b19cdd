/*
 * Row (type code 15) tied to a CommentItem, with a loaded flag. The flag starts false and changes
 * only through setLoaded.
 */
package tech.selrodor.videoediting.ui.model;

import tech.selrodor.videoediting.network.response.CommentItem;

public class ListItemCommentMore implements ListItemType {

    private CommentItem comment;
    private boolean loaded;

    public ListItemCommentMore(CommentItem comment) {
        this.comment = comment;
    }

    public CommentItem getComment() {
        return comment;
    }

    @Override
    public int getType() {
        return 15;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
