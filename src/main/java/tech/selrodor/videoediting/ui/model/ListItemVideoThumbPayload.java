package tech.selrodor.videoediting.ui.model;

import androidx.annotation.DrawableRes;

/**
 * Action row of the share sheet's lower list (report, duet, ...); getType returns 6. actionType
 * tells the listener which action was picked.
 */
public class ListItemVideoThumbPayload implements ListItemType {

    private String label;
    @DrawableRes
    private int icon;
    private int actionType;

    public ListItemVideoThumbPayload(String label, @DrawableRes int icon, int actionType) {
        this.label = label;
        this.icon = icon;
        this.actionType = actionType;
    }

    @Override
    public int getType() {
        return 6;
    }

    public String getLabel() {
        return label;
    }

    public int getIcon() {
        return icon;
    }

    public int getActionType() {
        return actionType;
    }
}
