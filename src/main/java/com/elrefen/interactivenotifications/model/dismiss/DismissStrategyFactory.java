package com.elrefen.interactivenotifications.model.dismiss;

import androidx.core.app.NotificationCompat;

import com.elrefen.interactivenotifications.model.DismissStrategy;
import com.elrefen.interactivenotifications.model.NotificationType;
import com.elrefen.interactivenotifications.presentation.CancelerHandler;

/**
 * Gives the dismiss strategy of each notification type: a default notification goes away when
 * tapped, a sticky one stays until it is cancelled, an auto-dismissed one after its delay.
 */
public class DismissStrategyFactory {
  public final CancelerHandler canceler;

  public DismissStrategyFactory(CancelerHandler canceler) {
    this.canceler = canceler;
  }

  /**
   * STICKY gets an ongoing notification. Every other type, including ones meant to auto-dismiss,
   * gets auto-cancel, so a tap removes it.
   */
  public DismissStrategy create(NotificationType type) {
    if (type == NotificationType.STICKY) {
      return new DismissStrategy(type) {
        @Override
        public NotificationCompat.Builder configureBuilder(NotificationCompat.Builder notificationBuilder) {
          // Ongoing notifications cannot be swiped away; they stay until they are cancelled in
          // code.
          return notificationBuilder.setOngoing(true);
        }
      };
    }
    return new DismissStrategy(type) {
      @Override
      public NotificationCompat.Builder configureBuilder(NotificationCompat.Builder notificationBuilder) {
        // Auto-cancel removes the notification when the user taps it.
        return notificationBuilder.setAutoCancel(true);
      }
    };
  }

  /**
   * Every strategy made here cancels through this factory's one canceler.
   */
  public DismissStrategy createAutoDismiss(int delay, NotificationType type) {
    return new AutoDelayedDismissStrategy(canceler, delay);
  }
}
