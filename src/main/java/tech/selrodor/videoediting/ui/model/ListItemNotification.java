/*
 * Notification row (type code 10) wrapping one PushNotification. The notification stays null until
 * setNotification is called.
 */
package tech.selrodor.videoediting.ui.model;

import tech.selrodor.videoediting.network.response.PushNotification;

public class ListItemNotification implements ListItemType {

    private PushNotification notification;

    @Override
    public int getType() {
        return 10;
    }

    public PushNotification getNotification() {
        return notification;
    }

    public void setNotification(PushNotification notification) {
        this.notification = notification;
    }
}
