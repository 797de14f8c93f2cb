/*
 * Keeps the VoIP notification under one fixed id. getNotificationId hands out that id, and update
 * posts through the system notification manager under it, so each call replaces the notification
 * already shown.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.elrefen.ioc.ForApplication;

import javax.inject.Inject;

/**
 * The VoIP service's foreground notification: one id, whose notification is replaced on update.
 */
public class VoipNotificationManager {

    /**
     * Any other notification the app posted under this id would be replaced by update.
     */
    private static final int NOTIFICATION_ID = 0x766f6970;

    private final NotificationManager notificationManager;

    @Inject
    public VoipNotificationManager(@ForApplication Context context) {
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public int getNotificationId() {
        return NOTIFICATION_ID;
    }

    public void update(Notification notification) {
        notificationManager.notify(NOTIFICATION_ID, notification);
    }
}
