/*
 * Turns model notifications, plain or expandable, into platform notifications ready to post.
 */
package com.elrefen.interactivenotifications.mapper;

import android.app.Notification;

import com.elrefen.interactivenotifications.model.ExpandableMultilineNotification;
import com.elrefen.interactivenotifications.model.ExpandableSingleLineNotification;

public interface NotificationMapper {
  /**
   * Fully qualified because the simple name Notification is taken by the imported platform class.
   */
  Notification map(com.elrefen.interactivenotifications.model.Notification n);
  Notification mapExpandableMultiline(ExpandableMultilineNotification notification);
  Notification mapExpandableSingleLine(ExpandableSingleLineNotification notification);
}
