/*
 * Dismiss strategy for AUTODISMISS acting in two places: the builder is marked auto-cancel, and
 * after posting the canceler is asked to schedule a cancel of that id with the stored delay.
 */
package com.elrefen.interactivenotifications.model.dismiss;

import androidx.core.app.NotificationCompat;

import com.elrefen.interactivenotifications.model.DismissStrategy;
import com.elrefen.interactivenotifications.model.NotificationType;
import com.elrefen.interactivenotifications.presentation.CancelerHandler;

public class AutoDelayedDismissStrategy extends DismissStrategy {

  public final int delay;
  public final CancelerHandler canceler;

  public AutoDelayedDismissStrategy(CancelerHandler canceler, int delay) {
    super(NotificationType.AUTODISMISS);
    this.delay = delay;
    this.canceler = canceler;
  }

  @Override
  public NotificationCompat.Builder configureBuilder(NotificationCompat.Builder notificationBuilder) {
    // NotificationCompat auto-cancel removes the notification when the user taps it, independent
    // of the timed cancel.
    return notificationBuilder.setAutoCancel(true);
  }

  @Override
  public void onPosted(int notificationId) {
    super.onPosted(notificationId);
    canceler.scheduleCancel(notificationId, delay);
  }
}
