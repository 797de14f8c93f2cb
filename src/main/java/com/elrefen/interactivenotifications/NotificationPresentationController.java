/*
 * Contract for posting device notifications from model objects; each show variant returns an int
 * id that cancel accepts to remove that notification.
 */
package com.elrefen.interactivenotifications;

import com.elrefen.interactivenotifications.model.ExpandableMultilineNotification;
import com.elrefen.interactivenotifications.model.ExpandableSingleLineNotification;
import com.elrefen.interactivenotifications.model.Notification;

public interface NotificationPresentationController {

  int show(Notification data);
  void cancel(int notificationId);
  int showExpandableMultiline(ExpandableMultilineNotification notification);
  int showExpandableSingleLine(ExpandableSingleLineNotification notification);
}
