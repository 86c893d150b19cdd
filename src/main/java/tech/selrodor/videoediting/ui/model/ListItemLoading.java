/*
 * Stateless placeholder row with type code 14. ListItemComment.toListItems adds one after each
 * comment that has replies.
 */
package tech.selrodor.videoediting.ui.model;

public class ListItemLoading implements ListItemType {

    @Override
    public int getType() {
        return 14;
    }
}
