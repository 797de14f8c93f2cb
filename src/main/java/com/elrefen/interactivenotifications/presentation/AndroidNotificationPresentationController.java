/*
 * Each show variant follows the same order: map the model to a platform notification, post it
 * under the model's id, run that notification's dismiss hook, then return the id. The expandable
 * variants take id and dismiss strategy from the wrapped base notification; their extra content is
 * handled only by the mapper.
 */
package com.elrefen.interactivenotifications.presentation;

import android.app.NotificationManager;

import com.elrefen.interactivenotifications.NotificationPresentationController;
import com.elrefen.interactivenotifications.mapper.NotificationMapper;
import com.elrefen.interactivenotifications.model.ExpandableMultilineNotification;
import com.elrefen.interactivenotifications.model.ExpandableSingleLineNotification;
import com.elrefen.interactivenotifications.model.Notification;

/**
 * Presents notifications through the Android notification manager and applies their dismiss strategy once posted.
 */
public class AndroidNotificationPresentationController implements NotificationPresentationController {
  public final NotificationManager notificationManager;
  public final NotificationMapper mapper;

  public AndroidNotificationPresentationController(NotificationManager notificationManager, NotificationMapper mapper) {
    this.notificationManager = notificationManager;
    this.mapper = mapper;
  }

  /**
   * Show a notification on the android device.
   * @param data of the notification
   */
  @Override
  public int show(Notification data) {
    notificationManager.notify(data.getId(), mapper.map(data));
    // Runs after notify so an auto-dismiss strategy schedules its cancel only once the
    // notification has been posted.
    applyDismissStrategy(data);
    return data.getId();
  }

  public final void applyDismissStrategy(Notification data) {
    // Requires a non-null dismiss strategy; the default onPosted does nothing.
    data.getDismissStrategy().onPosted(data.getId());
  }

  @Override
  public int showExpandableMultiline(ExpandableMultilineNotification data) {
    int id = data.getNotification().getId();
    Notification notification = data.getNotification();
    notificationManager.notify(id, mapper.mapExpandableMultiline(data));
    applyDismissStrategy(notification);
    return notification.getId();
  }

  @Override
  public int showExpandableSingleLine(ExpandableSingleLineNotification data) {
    int id = data.getNotification().getId();
    Notification notification = data.getNotification();
    notificationManager.notify(id, mapper.mapExpandableSingleLine(data));
    applyDismissStrategy(notification);
    return notification.getId();
  }

  @Override
  public void cancel(int notificationId) {
    // Removes by id with no tag, matching the posts above, which also pass only an id.
    notificationManager.cancel(notificationId);
  }
}
