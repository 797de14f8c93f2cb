/*
 * Base for every item in the conversation list: an id and a Type tag, both fixed at construction
 * and exposed as public final fields and through getters.
 */
package com.elrefen.messenger.conversations.conversationscreen.ui.component.bubbles.model;

import androidx.annotation.NonNull;

public abstract class ConversationElement {

  public final long elementId;
  public final Type elementType;

  public ConversationElement(final long elementId, final @NonNull Type elementType) {
    this.elementId = elementId;
    this.elementType = elementType;
  }

  public long getElementId() {
    return elementId;
  }

  public @NonNull Type getElementType() {
    return elementType;
  }

  /**
   * The creator of an element supplies its Type; nothing here ties a Type value to a particular
   * subclass.
   */
  public enum Type {
    TEXT,
    PHOTO,
    PHOTO_TEXT,
    PUSH_TO_TALK,
    LOCATION,
    BOT_QUESTION,
    GIF,
    VIDEO,
    DOCUMENT,
    MUC,
    SUPPORT_EVENT,
    UNREAD_MARKER,
    DATE,
    GROUP_CREATED_CHAT_EVENT,
    UNKNOWN_CHAT_EVENT,
  }
}
