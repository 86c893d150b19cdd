/*
 * Row (type code 8) with a title, a drawable resource id, a position and an optional subtitle that
 * only setSubtitle fills.
 */
package tech.selrodor.videoediting.ui.model;

import androidx.annotation.DrawableRes;

public class ListItemIcon implements ListItemType {

    private int position;
    private String title;
    @DrawableRes
    private int iconRes;
    private String subtitle;

    public ListItemIcon(int position, String title, @DrawableRes int iconRes) {
        this.position = position;
        this.title = title;
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getType() {
        return 8;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public ListItemIcon() {
    }
}
