/*
 * Turns model notifications into platform Notification objects. The constructor creates the
 * channel once on API 26 and later. All three map methods start from the shared builder method,
 * which copies the model's fields. It then adds priority, sound, progress, custom view, actions
 * and watch-only secondary actions, and finally gives the builder to the model's dismiss strategy.
 * Each map method then sets its own style and builds. map uses BigPictureStyle only when an image
 * exists. The expandable variants use InboxStyle or BigTextStyle.
 */
package com.elrefen.interactivenotifications.mapper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

import com.elrefen.interactivenotifications.model.ExpandableMultilineNotification;
import com.elrefen.interactivenotifications.model.ExpandableSingleLineNotification;
import com.elrefen.interactivenotifications.model.NotificationAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the model notifications onto NotificationCompat, on the channel it creates (Android 8 and
 * later post only on a channel). Secondary actions are shown on a paired watch only.
 */
public class AndroidNotificationMapper implements NotificationMapper {
  /**
   * Used both to create the channel and in every builder, so the two stay on the same channel.
   */
  public static final String CHANNEL_ID = "interactive_notifications";

  public final Context context;

  public AndroidNotificationMapper(Context context, CharSequence channelName) {
    this.context = context;
    // Below API 26 no channel is made, and NotificationCompat ignores the channel id.
    if (Build.VERSION.SDK_INT >= 26) {
      ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
          new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT));
    }
  }

  @Override
  public Notification map(com.elrefen.interactivenotifications.model.Notification n) {
    NotificationCompat.Builder builder = builder(n);
    // Without an image, no style is set.
    if (n.getImage() != null) {
      builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(n.getImage()));
    }
    return builder.build();
  }

  @Override
  public Notification mapExpandableMultiline(ExpandableMultilineNotification notification) {
    NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
    // Each string becomes one row of the expanded inbox view.
    for (String line : notification.getLines()) {
      style.addLine(line);
    }
    // The wrapped model's image is not applied here. Only the inbox lines form the style.
    return builder(notification.getNotification()).setStyle(style).build();
  }

  @Override
  public Notification mapExpandableSingleLine(ExpandableSingleLineNotification notification) {
    // BigTextStyle shows the full text when expanded.
    return builder(notification.getNotification())
        .setStyle(new NotificationCompat.BigTextStyle().bigText(notification.getText()))
        .build();
  }

  private NotificationCompat.Builder builder(com.elrefen.interactivenotifications.model.Notification n) {
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
        .setSmallIcon(n.getIcon())
        .setContentTitle(n.getTitle())
        .setContentText(n.getText())
        .setContentIntent(n.getContentIntent())
        .setDeleteIntent(n.getDeleteIntent())
        .setLargeIcon(n.getLargeIcon())
        .setOngoing(n.isOngoing())
        .setOnlyAlertOnce(n.isAlertOnce())
        .setNumber(n.getNumber())
        .setColor(n.getColor());
    // The offset maps ordinals onto the compat range starting at PRIORITY_MIN (-2). Ordinal 0
    // gives -2, 2 gives 0 and 4 gives 2. So the enum's order must run from lowest to highest.
    if (n.getPriority() != null) {
      builder.setPriority(n.getPriority().ordinal() + NotificationCompat.PRIORITY_MIN);
    }
    if (n.hasSound()) {
      // setDefaults replaces all defaults with sound alone, so vibration and lights stay off.
      builder.setDefaults(Notification.DEFAULT_SOUND);
    }
    // A max of 0 or less shows no bar. The false flag makes the bar determinate.
    if (n.getProgressMax() > 0) {
      builder.setProgress(n.getProgressMax(), n.getProgress(), false);
    }
    if (n.getContentView() != null) {
      builder.setContent(n.getContentView());
    }
    // A null action list adds nothing, and each action is built by the static action helper.
    if (n.getActions() != null) {
      for (NotificationAction action : n.getActions()) {
        builder.addAction(action(action));
      }
    }
    // Secondary actions go only into the WearableExtender. A null or empty list skips the extender
    // entirely.
    if (n.getSecondaryActions() != null && !n.getSecondaryActions().isEmpty()) {
      List<NotificationCompat.Action> wearActions = new ArrayList<>();
      for (NotificationAction action : n.getSecondaryActions()) {
        wearActions.add(action(action));
      }
      builder.extend(new NotificationCompat.WearableExtender().addActions(wearActions));
    }
    // The dismiss strategy runs last and returns the builder used from here on, so
    // getDismissStrategy must not be null.
    return n.getDismissStrategy().configureBuilder(builder);
  }

  private static NotificationCompat.Action action(NotificationAction action) {
    // Icon 0 means the action has no icon.
    NotificationCompat.Action.Builder builder =
        new NotificationCompat.Action.Builder(0, action.getTitle(), action.getPendingIntent());
    // Remote inputs let a reply be typed into the action. A null list adds none.
    if (action.getRemoteInputs() != null) {
      for (RemoteInput input : action.getRemoteInputs()) {
        builder.addRemoteInput(input);
      }
    }
    return builder.build();
  }
}
