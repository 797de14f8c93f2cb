/*
 * Wraps a base notification with text lines for the multiline mapping; the list is kept by
 * reference, so later caller edits show through.
 */
package com.elrefen.interactivenotifications.model;

import java.util.List;

public class ExpandableMultilineNotification {
  public final Notification notification;
  public final List<String> lines;

  public ExpandableMultilineNotification(Notification notification, List<String> lines) {
    this.notification = notification;
    this.lines = lines;
  }

  public List<String> getLines() {
    return lines;
  }

  public Notification getNotification() {
    return notification;
  }
}
