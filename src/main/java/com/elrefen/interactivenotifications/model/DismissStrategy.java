package com.elrefen.interactivenotifications.model;

import androidx.core.app.NotificationCompat;

/**
 * Decides how a posted notification goes away. The type passed to the constructor is not stored,
 * so subclasses must keep any state they need themselves.
 */
public abstract class DismissStrategy {

  public DismissStrategy(NotificationType type) {
  }

  /**
   * Configure the builder given.
   * @param notificationBuilder to be configured
   * @return the same builder configured.
   */
  public abstract NotificationCompat.Builder configureBuilder(NotificationCompat.Builder notificationBuilder);

  /**
   * Called after the notification has been posted under this id. The default does nothing.
   */
  public void onPosted(int notificationId) {
    /*nothing to do*/
  }
}
