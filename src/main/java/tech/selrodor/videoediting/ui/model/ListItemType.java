/*
 * Common row interface: each implementation returns a fixed int code naming its row kind.
 */
package tech.selrodor.videoediting.ui.model;

public interface ListItemType {

    int getType();
}
