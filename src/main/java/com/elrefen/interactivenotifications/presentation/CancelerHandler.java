package com.elrefen.interactivenotifications.presentation;

import android.app.NotificationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Cancels posted notifications once their delay has passed, on the main thread.
 */
public class CancelerHandler extends Handler {
  public final NotificationManager notificationManager;

  public CancelerHandler(NotificationManager notificationManager) {
    // Bound to the main looper, so cancels run on the main thread whichever thread schedules them.
    super(Looper.getMainLooper());
    this.notificationManager = notificationManager;
  }

  /**
   * Cancels the notification posted under this id after delay milliseconds.
   */
  public void scheduleCancel(final int notificationId, int delay) {
    // delay is in milliseconds. A delay of zero or less runs at the next turn of the main loop.
    postDelayed(new Runnable() {
      @Override
      public void run() {
        notificationManager.cancel(notificationId);
      }
    }, delay);
  }
}
