/*
 * Receives the broadcast that fires when an interactive notification is dismissed, and passes the
 * serialized DataToTrack from its extras to NotificationStatsTracker. buildPendingIntent creates
 * that broadcast with the data attached, for use as the notification's dismiss action.
 */
package com.elrefen.messenger.notifications.interactivenotifications.stat;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import unnamed.ActivityComponent;
import unnamed.ComponentBuilder;
import unnamed.BaseCallReceiver;
import unnamed.NotificationStatsTracker;

public class InteractiveNotificationDismissedReceiver extends BaseCallReceiver {

  /**
   * The extra key is shared by buildPendingIntent, which writes the data, and onReceive, which
   * reads it back.
   */
  private static final String EXTRA_STATS = "extra_stats";
  public NotificationStatsTracker statsTracker;

  public static PendingIntent buildPendingIntent(Context context, DataToTrack dataToTrack) {
    final Intent intent = new Intent(context, InteractiveNotificationDismissedReceiver.class);
    intent.putExtra(EXTRA_STATS, dataToTrack);
    // Every call uses request code 0 and FLAG_CANCEL_CURRENT, so a new intent cancels the earlier
    // pending one for this receiver and only the latest data stays live; FLAG_IMMUTABLE keeps the
    // extras from being changed by whoever sends it.
    return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // The base receiver runs first.
    super.onReceive(context, intent);

    DataToTrack dataToTrack = (DataToTrack) intent.getSerializableExtra(EXTRA_STATS);
    // A broadcast without the extra is ignored instead of being tracked.
    if (dataToTrack != null) {
      statsTracker.track(dataToTrack);
    }
  }

  @Override
  protected ActivityComponent<InteractiveNotificationDismissedReceiver> createComponent(
      ComponentBuilder builder) {
    // The component is built with no extra module.
    return builder.plus();
  }

  public interface InteractiveNotificationDismissedReceiverInjector
      extends ActivityComponent<InteractiveNotificationDismissedReceiver> {
  }
}
