/*
 * Styles with a fixed int code 0 to 2, matching their declaration order.
 */
package com.elrefen.interactivenotifications.model;

public enum NotificationStyle {
  NONE(0), EXPANDABLE_MULTILINE(1), EXPANDABLE_SINGLELINE(2);

  public final int type;

  NotificationStyle(int type) {
    this.type = type;
  }

  public int getType() {
    return type;
  }
}
