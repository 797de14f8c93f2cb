/*
 * Holds one notification's data in final fields for the mapper and presentation controller. The
 * ongoing, alert-once, sound, progress, progress-max and color inputs are bundled into a nested
 * ExternalIndicator, and the matching getters read through it, while the other inputs become
 * direct fields. The id is what the presentation controller passes to the platform notify call and
 * returns, and the dismiss strategy is invoked after posting.
 */
package com.elrefen.interactivenotifications.model;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import java.util.List;

public class Notification {
  public final int id;
  public final int icon;
  public final String title;
  public final Bitmap image;
  public final String text;
  public final PendingIntent contentIntent;
  public final PendingIntent deleteIntent;
  public final DismissStrategy dismissStrategy;
  public final RemoteViews contentView;
  /**
   * Both action lists are stored by reference, not copied, so the caller's lists stay shared with
   * this object.
   */
  public final List<NotificationAction> actions;
  public final List<NotificationAction> secondaryActions;
  public final Priority priority;
  public final Bitmap largeIcon;
  public final ExternalIndicator indicator;
  public final String tag;
  /**
   * Kept as given; the builder defaults it to 1 when unset.
   */
  public final int number;

  /**
   * The style argument is accepted but not stored. The alertOnce argument is forwarded into the
   * alertOnce slot of the indicator, which isAlertOnce reads.
   */
  public Notification(int id, int icon, boolean ongoing, boolean alertOnce, boolean sound, int progress, int progressMax, int color, Bitmap image, String title, String text, NotificationStyle style, DismissStrategy dismissStrategy, RemoteViews contentView, PendingIntent contentIntent, List<NotificationAction> actions, List<NotificationAction> secondaryActions, PendingIntent deleteIntent, Priority priority, Bitmap largeIcon, String tag, int number) {
    this.id = id;
    this.icon = icon;
    this.image = image;
    this.title = title;
    this.text = text;
    this.dismissStrategy = dismissStrategy;
    this.contentView = contentView;
    this.contentIntent = contentIntent;
    this.actions = actions;
    this.secondaryActions = secondaryActions;
    this.deleteIntent = deleteIntent;
    this.priority = priority;
    this.largeIcon = largeIcon;
    this.tag = tag;
    this.number = number;
    // Built from the flag and progress arguments; getColor, getProgress, getProgressMax, hasSound,
    // isOngoing and isAlertOnce all read from it.
    this.indicator = new ExternalIndicator(ongoing, alertOnce, sound, progress, progressMax, color);
  }

  public Bitmap getImage() {
    return image;
  }

  public String getTag() {
    return tag;
  }

  public String getText() {
    return text;
  }

  public PendingIntent getContentIntent() {
    return contentIntent;
  }

  public PendingIntent getDeleteIntent() {
    return deleteIntent;
  }

  /**
   * Used by the presentation controller as both the platform notify id and the returned value.
   */
  public int getId() {
    return id;
  }

  public int getColor() {
    return indicator.color;
  }

  public int getProgressMax() {
    return indicator.progressMax;
  }

  public int getProgress() {
    return indicator.progress;
  }

  public List<NotificationAction> getActions() {
    return actions;
  }

  public Priority getPriority() {
    return priority;
  }

  public RemoteViews getContentView() {
    return contentView;
  }

  public int getIcon() {
    return icon;
  }

  public String getTitle() {
    return title;
  }

  public DismissStrategy getDismissStrategy() {
    return dismissStrategy;
  }

  public int getNumber() {
    return number;
  }

  public List<NotificationAction> getSecondaryActions() {
    return secondaryActions;
  }

  public Bitmap getLargeIcon() {
    return largeIcon;
  }

  /**
   * Reads the indicator's hasSound field, filled from the constructor's sound argument.
   */
  public boolean hasSound() {
    return indicator.hasSound;
  }

  public boolean isOngoing() {
    return indicator.ongoing;
  }

  public boolean isAlertOnce() {
    return indicator.alertOnce;
  }

  /**
   * setTitleIconText in the builder presets DEFAULT; other values come only through setPriority.
   */
  public enum Priority {MIN, LOW, DEFAULT, HIGH, MAX}

  /**
   * Groups the flags, progress pair and color passed to the outer constructor; its public final
   * fields can also be read directly instead of through the outer getters.
   */
  public static class ExternalIndicator {
    public final boolean ongoing;
    public final boolean alertOnce;
    public final boolean hasSound;
    public final int progress;
    public final int progressMax;
    public final int color;

    public ExternalIndicator(boolean ongoing, boolean alertOnce, boolean sound, int progress, int progressMax, int color) {
      this.ongoing = ongoing;
      this.alertOnce = alertOnce;
      this.hasSound = sound;
      this.progress = progress;
      this.progressMax = progressMax;
      this.color = color;
    }
  }
}
