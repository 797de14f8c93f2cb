/*
 * Wraps a base notification with one extra string for the single-line mapping; id and dismiss
 * behaviour still come from the wrapped notification.
 */
package com.elrefen.interactivenotifications.model;

public class ExpandableSingleLineNotification {
  public final Notification notification;
  public final String text;

  public ExpandableSingleLineNotification(Notification notification, String text) {
    this.notification = notification;
    this.text = text;
  }

  public String getText() {
    return text;
  }

  public Notification getNotification() {
    return notification;
  }
}
