/*
 * List row for one app entry, tagged with row type code 5. It holds a ResolveInfo, its display
 * label, a position and a column count.
 */
package tech.selrodor.videoediting.ui.model;

import android.content.pm.ResolveInfo;

public class ListItemApp implements ListItemType {

    private int position;
    /**
     * Stays 3 until setColumns is called. Position starts at 0, and label and resolveInfo start
     * null.
     */
    private int columns = 3;
    private String label;
    private ResolveInfo resolveInfo;

    @Override
    public int getType() {
        return 5;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getPosition() {
        return position;
    }

    public String getLabel() {
        return label;
    }

    public ResolveInfo getResolveInfo() {
        return resolveInfo;
    }

    public int getColumns() {
        return columns;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setResolveInfo(ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
    }
}
