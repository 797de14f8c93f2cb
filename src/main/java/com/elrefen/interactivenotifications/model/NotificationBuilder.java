package com.elrefen.interactivenotifications.model;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.elrefen.interactivenotifications.model.dismiss.DismissStrategyFactory;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * Staged builder. Builder, then TypeStep, then UIStep, then DefaultNotificationBuilder. The
 * interfaces fix the order in which calls can be made.
 */
public class NotificationBuilder {
  /**
   * One mutable object implements every step. Each call writes a field and returns this, so an
   * instance should not be reused across notifications.
   */
  public static class NotificationsStepBuilder implements Builder, UIStep, TypeStep {
    public String title;
    public int icon;
    public Bitmap image;
    public Bitmap largeIcon;
    /**
     * Unless they are set elsewhere, these defaults are what build uses.
     */
    public NotificationStyle style = NotificationStyle.NONE;
    public PendingIntent contentIntent;
    public PendingIntent deleteIntent;
    public String text;
    public Integer id;
    public final DismissStrategyFactory dismissStrategyFactory;
    public NotificationType type = NotificationType.DEFAULT;
    public List<NotificationAction> actions = new LinkedList<>();
    public List<NotificationAction> secondaryActions = new LinkedList<>();
    public boolean ongoing;
    public boolean alertOnce;
    public boolean hasSound;
    public int color;
    public Notification.Priority priority;
    public String tag;
    /**
     * A notification count of 1 is used unless the field is changed directly.
     */
    public int number = 1;
    public RemoteViews contentView;
    public int progressMax;
    public int progress;
    /**
     * Read only for AUTODISMISS and never set by a step method. It therefore stays 0 unless the
     * field is assigned directly.
     */
    public int delay;

    /**
     * The factory is required. build calls it for every notification.
     */
    public NotificationsStepBuilder(DismissStrategyFactory factory) {
      new ArrayList<>();
      this.dismissStrategyFactory = factory;
    }

    @Override
    public TypeStep setTitleIconText(String title, int icon, String text) {
      this.title = title;
      this.icon = icon;
      this.text = text;
      this.priority = Notification.Priority.DEFAULT;
      return this;
    }

    @Override
    public UIStep setId(Integer id) {
      this.id = id;
      return this;
    }

    @Override
    public UIStep setImage(Bitmap image) {
      this.image = image;
      return this;
    }

    @Override
    public NotificationBuilder.DefaultNotificationBuilder toDefaultBuilder() {
      return new DefaultNotificationBuilder();
    }

    @Override
    public UIStep setOngoing() {
      this.ongoing = true;
      return this;
    }

    @Override
    public UIStep setLargeIcon(Bitmap largeIcon) {
      this.largeIcon = largeIcon;
      return this;
    }

    @Override
    public UIStep setAlertOnce() {
      this.alertOnce = true;
      return this;
    }

    @Override
    public UIStep setContentIntent(PendingIntent contentIntent) {
      this.contentIntent = contentIntent;
      return this;
    }

    @Override
    public UIStep setPriority(Notification.Priority priority) {
      this.priority = priority;
      return this;
    }

    @Override
    public UIStep useDefaultType() {
      this.type = NotificationType.DEFAULT;
      return this;
    }

    @Override
    public UIStep setTag(String tag) {
      this.tag = tag;
      return this;
    }

    public class DefaultNotificationBuilder implements NotificationBuilder.DefaultNotificationBuilder {
      /**
       * Builds from the outer builder's current fields. Calling it twice without an id gives two
       * different ids.
       */
      @Override
      public Notification build() {
        // Always forces NONE, whatever the field held before.
        style = NotificationStyle.NONE;
        // A random id can be any int, including a negative one, and can repeat an earlier id. When
        // the same notification must be updated later, set the id explicitly.
        return new Notification(id != null ? id : new Random().nextInt(),
            NotificationsStepBuilder.this.icon,
            ongoing,
            alertOnce,
            hasSound,
            progress,
            progressMax,
            color,
            image,
            title, text,
            style,
            type.equals(NotificationType.AUTODISMISS) ?
              dismissStrategyFactory.createAutoDismiss(delay, type) :
              dismissStrategyFactory.create(type),
            NotificationsStepBuilder.this.contentView,
            NotificationsStepBuilder.this.contentIntent,
            NotificationsStepBuilder.this.actions,
            NotificationsStepBuilder.this.secondaryActions,
            deleteIntent, priority,
            largeIcon, tag, number);
      }
    }

    /**
     * Has no members yet. Only the default builder produces notifications.
     */
    public class BigNotificationBuilder implements NotificationBuilder.BigNotificationBuilder {
    }


    public class InboxNotificationBuilder implements NotificationBuilder.InboxNotificationBuilder {
    }

  }
  public interface Builder {

    /**
     * Set the title, icon and text of a notification, there is a default priority implied for this kind of notifications.
     * @param title of the notification
     * @param icon of the notification shown
     * @param text of the notification
     * @return next step in the builder
     */
    TypeStep setTitleIconText(String title, int icon, String text);
  }

  public interface UIStep {

    /**
     * Set the existing id for this notification if there is one, if not one will be choosen. This is because new calls to the builders creates new ids causing different notifications to be fired.
     * @param id of the notification
     * @return next step of the builder
     */
    UIStep setId(Integer id);

    /**
     * Set the main image bitmap of the notification.
     *
     * @param image bitmap to be shown
     * @return next step of the builder
     */
    UIStep setImage(Bitmap image);

    /**
     * Deploy the default builder.
     * @return the default builder.
     */
    NotificationBuilder.DefaultNotificationBuilder toDefaultBuilder();

    /**
     * Set the ongoing flag.
     * @return next step of the builder
     */
    UIStep setOngoing();

    /**
     * Use a different icon for the notification than the one used in the title of the notification.
     * @param largeIcon to be used
     * @return next step of the builder
     */
    UIStep setLargeIcon(Bitmap largeIcon);

    /**
     * Set the alert-once flag.
     * @return next step of the builder
     */
    UIStep setAlertOnce();

    /**
     * Set a pending intent that will be called when the main content of the notification is fired.
     * @param contentIntent to be called
     * @return next step of the builder
     */
    UIStep setContentIntent(PendingIntent contentIntent);

    /**
     * Define the priority of a notification.
     * @param priority of the notification
     * @return next step of the builder
     */
    UIStep setPriority(Notification.Priority priority);

    /**
     * Set the tag of the notification.
     *
     * @param tag for the notification
     * @return next step of the builder
     */
    UIStep setTag(String tag);
  }

  public interface DefaultNotificationBuilder {

    /**
     * Build the notification with the desired properties given till now.
     *
     * @return notification
     */
    Notification build();
  }

  public interface BigNotificationBuilder {
  }

  public interface InboxNotificationBuilder {
  }

  public interface TypeStep {

    UIStep useDefaultType();
  }

}
