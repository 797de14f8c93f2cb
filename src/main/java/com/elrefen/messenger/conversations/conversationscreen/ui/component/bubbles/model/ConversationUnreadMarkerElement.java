package com.elrefen.messenger.conversations.conversationscreen.ui.component.bubbles.model;

import com.annimon.stream.Objects;

/**
 * Row showing how many messages are unread. Its type is always UNREAD_MARKER.
 */
public class ConversationUnreadMarkerElement extends ConversationElement {

  public final int unreadCount;
  public final String label;

  public ConversationUnreadMarkerElement(final long elementId,
                                         final int unreadCount,
                                         final String label) {
    super(elementId, Type.UNREAD_MARKER);
    this.unreadCount = unreadCount;
    this.label = label;
  }

  public int getUnreadCount() {
    return unreadCount;
  }

  public String getLabel() {
    return label;
  }

  @Override
  public int hashCode() {
    return Objects.hash(getElementId(), unreadCount, label);
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }

    if (obj == null || obj.getClass() != ConversationUnreadMarkerElement.class) {
      return false;
    }

    ConversationUnreadMarkerElement o = (ConversationUnreadMarkerElement) obj;

    // label.equals throws if this label is null. A null label on the other side just yields false.
    return getElementId() == o.getElementId() &&
        unreadCount == o.unreadCount &&
        label.equals(o.label);
  }
}
